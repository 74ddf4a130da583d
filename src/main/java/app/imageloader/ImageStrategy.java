package app.imageloader;

/**
 * Image strategy class.
 * 空的泛型接口类ImageStrategy<T>，保证GlideStrategy类中泛型的一致性。
 */
public interface ImageStrategy<T extends ImageSource> {
}
