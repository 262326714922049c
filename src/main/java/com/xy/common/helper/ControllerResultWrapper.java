/*
 * Builds the Result objects that controllers return. Each method creates a new Result and marks it
 * successful, either with a fixed Chinese message through success or through ok(). Where a payload
 * is given, the method stores it as the result. The no-argument gen*Result methods carry no
 * payload, while their overloads that take an object store that object.
 */
package com.xy.common.helper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.xy.common.model.Result;

import java.util.List;
import java.util.Map;

public class ControllerResultWrapper {
    public static <T> Result<IPage<T>> genPageListResult(IPage<T> pageList){
        Result<IPage<T>> result = new Result<IPage<T>>();
        // The Result returned by success is kept and then filled, so the payload is set on the
        // object that is finally returned.
        result = result.success("成功！");
        result.setResult(pageList);
        return result;
    }

    public static <T> Result<List<T>> genListResult(List<T> list){
        Result<List<T>> result = new Result<List<T>>();
        result = result.success("成功！");
        result.setResult(list);
        return result;
    }

    public static <T> Result<T> genGetOneResult(T obj){
        Result<T> result = new Result<T>();
        result = result.success("成功！");
        result.setResult(obj);
        return result;
    }

    public static Result<Map<String, Object>> genMapListResult(Map<String, Object> resultMap){
        Result<Map<String, Object>> result = new Result<Map<String, Object>>();
        result = result.success("成功！");
        result.setResult(resultMap);
        return result;
    }

    public static <T> Result<T> genAddResult(){
        Result<T> result = new Result<T>();
        result = result.success("保存成功！");
        return result;
    }

    public static <T> Result<T> genAddResult(T obj){
        Result<T> result = new Result<T>();
        result.setResult(obj);
        // Here the payload is set before success is called, success's return value is not kept,
        // and the Result created above is the one returned.
        result.success("保存成功！");
        return result;
    }

    public static <T> Result<T> genUpdateResult(){
        Result<T> result = new Result<T>();
        result = result.success("保存成功！");
        return result;
    }

    public static <T> Result<T> genUpdateResult(T obj){
        Result<T> result = new Result<T>();
        result.setResult(obj);
        result.success("保存成功！");
        return result;
    }

    public static <T> Result<T> genDeleteResult(){
        Result<T> result = new Result<T>();
        result = result.success("删除成功!");
        return result;
    }

    public static <T> Result<T> genResultByPk(T rowData){
        Result<T> result = new Result<T>();
        // ok() marks success without one of the fixed messages used above, and the row, possibly
        // null, becomes the payload.
        result.ok();
        result.setResult(rowData);
        return result;
    }

    public static <T> Result<T> genOkResult(){
        Result<T> result = new Result<T>();
        result.ok();
        return result;
    }
}
