// Stand-in for Luban's CompressionPredicate (top.zibin.luban, served by no registry); see Luban.
package top.zibin.luban;

public interface CompressionPredicate {
    /** Whether the image at path is to be compressed; one that is not is handed on as it is. */
    boolean apply(String path);
}
