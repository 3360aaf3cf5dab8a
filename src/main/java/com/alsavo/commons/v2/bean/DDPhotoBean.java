/*
 * Image type for a SideSlipWidget content image; it adds nothing to DDImage.
 */
package com.alsavo.commons.v2.bean;

import com.alsavo.commons.bean.DDImage;

public class DDPhotoBean extends DDImage {
}
