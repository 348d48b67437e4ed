/*
 * Event record that TaskScheduler queues and its loop dispatches by type. key always holds a
 * request or listener tag. flag carries the reload choice, and the mutable fields carry a
 * delivered value or a failed load's details.
 */
package app.task3;

public class TaskMessage {
    /**
     * 注册数据请求，若已存在监听器则启动请求
     */
    public static final int TYPE_ADD_REQUEST = 0x01;

    /**
     * 携带参数启动指定的数据请求
     */
    public static final int TYPE_ADD_REQUEST_WITH_KEY = 0x02;

    /**
     * 注册监听器，启动请求或直接公布已有数据
     */
    public static final int TYPE_ADD_LISTENER = 0x03;

    /**
     * 请求加载成功，向监听器公布请求持有的数据
     */
    public static final int TYPE_DELIVER_CACHE = 0x04;

    /**
     * 直接向监听器公布指定数据
     */
    public static final int TYPE_DELIVER_VALUE = 0x05;

    /**
     * 请求加载失败，向监听器通知错误信息
     */
    public static final int TYPE_NOTIFY_LISTENER = 0x06;

    public final String key;
    public final int type;
    public final boolean flag;
    public String param;
    public Object value;

    /**
     * For TYPE_NOTIFY_LISTENER these hold the loader's status, error code and error text, which
     * ListenerNotifier passes to reportError.
     */
    public int arg1;
    public int arg2;
    public String message;

    public TaskMessage(String key, int type, boolean flag) {
        this.key = key;
        this.type = type;
        this.flag = flag;
    }
}
