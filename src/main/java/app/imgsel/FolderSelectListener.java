/*
 * Callback given the list position and the Folder chosen in a folder list.
 */
package app.imgsel;

import com.yuyh.library.imgsel.bean.Folder;

public interface FolderSelectListener {
    void onFolderSelected(int position, Folder folder);
}
