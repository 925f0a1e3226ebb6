/*
 * Kinds of file object, codes 0 to 2, converted by getNum and the static getType.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * FileObject类型
 */
public enum FileObjectType
{
    /**
     * 用户上传文件
     */
    USER_UPLOAD_FILE(0),
    /**
     * 普通目录
     */
    NORMAL_DIR(1),
    /**
     * 特殊目录
     */
    SPECIAL_DIR(2);

    private int num;

    FileObjectType(int num)
    {
        this.num = num;
    }

    public int getNum()
    {
        return num;
    }

    /**
     * Unknown values map to USER_UPLOAD_FILE, code 0, so getType(3) returns a user upload file
     * rather than null.
     */
    public static FileObjectType getType(int value)
    {

        if (value == USER_UPLOAD_FILE.num)
        {
            return USER_UPLOAD_FILE;
        }
        else if (value == NORMAL_DIR.num)
        {
            return NORMAL_DIR;
        }
        else if (value == SPECIAL_DIR.num)
        {
            return SPECIAL_DIR;
        }
        else
        {
            return USER_UPLOAD_FILE;
        }

    }

}
