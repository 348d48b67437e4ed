package app.fragment

/**
 * 可见性感知接口
 * 
 * 由需要参与可见性检查的Fragment实现
 */
interface VisibilityAware {
    /**
     * 检查片段是否可见
     *
     * @return 如果片段可见返回true，否则返回false
     */
    fun isFragmentVisible(): Boolean
}
