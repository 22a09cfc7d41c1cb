// Stand-in for the Google Mobile Ads SDK: the main media of a native ad, here a still image.
package com.google.android.gms.ads

import android.graphics.drawable.Drawable

class MediaContent(val mainImage: Drawable?)
