/*
 * Exposes the base library's DisplayUtils helpers under this package, adding nothing.
 */
package com.briralin.widget;

import com.briralin.base.utils.DisplayUtils;

public class DensityUtils extends DisplayUtils {
}
