package com.lanlaria.mixsdk.constant;

import java.util.Arrays;

/**
 * @ClassName: ArraysUtil
 * @Description: 数组工具
 **/
public class ArraysUtil {
    /** 二分法查找字符串**/
    public static boolean contain(String[] src,String target){
        // 二分查找
        Arrays.sort(src); // 排序
        // 获得目标所对应数组下标  如果找到 返回下标
        int index = Arrays.binarySearch(src, target );
        // 如果查到的索引大于等于零 说明有 否则没有
        if(index>=0){
            // Arrays.sort rearranges the caller's array in place; the sort is needed because
            // binarySearch only gives a correct answer on a sorted array. A null array or null
            // target throws.
            return true;
        }else{
            return false;
        }
    }
}
