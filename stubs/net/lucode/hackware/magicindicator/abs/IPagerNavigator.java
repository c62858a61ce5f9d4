// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator, served by no
// registry): what a MagicIndicator shows; it receives the pager's scroll/selection events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
