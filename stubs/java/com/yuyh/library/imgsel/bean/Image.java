// Stands in for com.yuyh.library.imgsel.bean.Image of the yuyh ImageSelector library, which no registry
// serves: app.imgsel.ImageSelectListener passes it through and reads none of its members.
package com.yuyh.library.imgsel.bean;

public class Image {
}
