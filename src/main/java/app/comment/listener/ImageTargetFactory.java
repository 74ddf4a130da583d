package app.comment.listener;

import f.a.a.a;

/**
 * Factory type for image load targets; it adds nothing to its base class.
 */
public class ImageTargetFactory extends a {
}
