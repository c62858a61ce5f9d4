package app.order.event;

/**
 * EventBus payload: an int code saying what happened, plus optional data for it.
 * Posted with EventBus.getDefault().post(...) and received by @Subscribe methods that switch on the code.
 */
public class EventMessage<T> {

    private int code;
    private T data;

    public EventMessage() {
    }

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** Same as getCode(). */
    public int getType() {
        return code;
    }

    /** Same as setCode(). */
    public void setWhat(int what) {
        this.code = what;
    }

    /** Stores an int as the data (e.g. a progress value). */
    @SuppressWarnings("unchecked")
    public void setArg1(int arg1) {
        this.data = (T) Integer.valueOf(arg1);
    }

    /** The data as text (e.g. an order number or an account). */
    public String getMessage() {
        return data == null ? null : data.toString();
    }

    /** Same as getMessage(). */
    public String getContent() {
        return getMessage();
    }

    @Override
    public String toString() {
        return "EventMessage{code=" + code + ", data=" + data + "}";
    }
}
