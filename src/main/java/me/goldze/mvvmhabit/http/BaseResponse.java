package me.goldze.mvvmhabit.http;

/**
 * JSON envelope of every portal reply. code "200" means success, "4001" an expired session.
 * filePath/fileIds/number carry the String results of uploads and counters.
 */
public class BaseResponse<T> {
    private String code;
    private String msg;
    private T data;
    private String accessToken;
    private String filePath;
    private String fileIds;
    private String number;

    public boolean isOk() {
        return "200".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileIds() {
        return fileIds;
    }

    public String getNumber() {
        return number;
    }
}
