// Stand-in for the dhaval2404 ImagePicker library (not served by Maven): where the image comes from.
package com.github.dhaval2404.imagepicker.constant

enum class ImageProvider { GALLERY, CAMERA, BOTH }
