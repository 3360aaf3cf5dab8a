package com.alsavo.commons.v2.bean;

import com.alsavo.commons.bean.DDImage;

/**
 * 内容区的图片
 */
public class DDPhotoBean extends DDImage {
}
