/*
 * Callbacks through which an image list reports clicks and asks for each image's selection state
 * as an int.
 */
package app.imgsel;

import com.yuyh.library.imgsel.bean.Image;

public interface ImageSelectListener {

    /**
     * 图片被点击事件监听
     */
    void onImageClick(int position, Image image);

    /**
     * 查找图片的选中状态
     */
    int onImageSelectState(int position, Image image);

}
