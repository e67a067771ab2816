/*
 * One app-wide mutable list of image paths, shared through a static field.
 */
package app.imgsel;

import java.util.ArrayList;

public class SelectedImages {
    public static ArrayList<String> selectedPaths = new ArrayList<>();
}
