// Stand-in for the Wi-Fi camera maker's SDK: base.ResultCode, a result code with its message,
// which the SDK's account codes implement.
package base;

public interface ResultCode {
    int getCode();

    String getMessage();
}
