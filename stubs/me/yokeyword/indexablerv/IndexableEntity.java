// Stand-in for IndexableRecyclerView's IndexableEntity (me.yokeyword.indexablerv), which no registry
// serves: an item of an index-sorted list gives the text it is indexed by and takes its pinyin.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
