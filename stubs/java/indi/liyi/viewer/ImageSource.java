/*
 * Stand-in for indi.liyi.viewer (not served): one picture of the viewer, with where it sits on the
 * page it was opened from and, once loaded, its own size.
 */
package indi.liyi.viewer;

public class ImageSource {
    public String url;
    public int left;
    public int width;
    public int height;
    public int imageWidth;
    public int imageHeight;
}
