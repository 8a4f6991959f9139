// Stand-in for PictureSelector (com.luck.picture.lib): the picker's look; the system picker used here has its own.
package com.luck.picture.lib.style;

public class PictureSelectorStyle {
}
