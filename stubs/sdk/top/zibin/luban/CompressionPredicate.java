// Stand-in for Luban's CompressionPredicate (top.zibin.luban): says whether the image at a path is
// to be compressed (false: it is handed back as it is).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
