/*
 * Turns controller requests into service calls and wrapped replies. The query methods pass the
 * search object and the request to ControllerInvokeServiceWraper, which builds a query from both
 * and runs it on the given IService. They then hand the rows to ControllerResultWrapper, which
 * returns a success Result. Add, edit, delete and primary-key lookup call the IService directly
 * and return Results with fixed messages. No state is kept between calls, so the methods can be
 * called in any order.
 */
package com.xy.common.helper;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.xy.common.model.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Controller请求映射辅助类
 * 对service进行调用并包装返回结果
 */
public class ControllerHelper {

    /**
     * The caller's Page decides which slice of the matching rows comes back, and the Result holds
     * the filled IPage.
     */
    public static <T> Result<IPage<T>> queryPageList(T searchObj, Page page, HttpServletRequest req, IService<T> service) {
        IPage<T> pageList = ControllerInvokeServiceWraper.page(searchObj,req,page,service);
        return ControllerResultWrapper.genPageListResult(pageList);
    }

    public static <T> Result<List<T>> queryList(T searchObj, HttpServletRequest req, IService<T> service) {
        List<T> list = ControllerInvokeServiceWraper.list(searchObj,req,service);
        return ControllerResultWrapper.genListResult(list);
    }

    /**
     * 需要查询多个实体所有数据
     *
     * @param searchMap 查询条件map
     * @param req HttpServletRequest
     * @param servicesMap key与searchMap的key对应，value为对应的服务接口
     * @return 返回Result<Map<String,Object>>
     */
    public static Result<Map<String, Object>> queryMapList(Map<String, Object> searchMap, HttpServletRequest req, Map<String, IService> servicesMap) {
        Map<String, Object> resultMap = new HashMap<>();
        // Each key names one entity: its search object comes from searchMap and its service from
        // servicesMap under the same key, so every key of searchMap needs an entry in servicesMap.
        // For example, keys a and b give a result map with one list under a and one under b.
        for (String key : searchMap.keySet()) {
            List<Object> list = ControllerInvokeServiceWraper.list(searchMap.get(key),req,servicesMap.get(key));
            resultMap.put(key, list);
        }
        return ControllerResultWrapper.genMapListResult(resultMap);
    }

    public static <T> Result<T> getOne(T searchObj, HttpServletRequest req, IService<T> service) {
        T obj = ControllerInvokeServiceWraper.getOne(searchObj,req,service);
        return ControllerResultWrapper.genGetOneResult(obj);
    }

    public static <T> Result<T> add(T rowData, IService<T> service) {
        // The returned Result carries only the save message, not the saved row.
        service.save(rowData);
        return ControllerResultWrapper.genAddResult();
    }

    public static <T> Result<T> edit(T rowData, IService<T> service) {
        service.updateById(rowData);
        return ControllerResultWrapper.genUpdateResult();
    }

    public static <T> Result<T> delete(String id, IService<T> service) {
        service.removeById(id);
        return ControllerResultWrapper.genDeleteResult();
    }

    public static <T> Result<T> getResultByPk(String id, IService<T> service) {
        // A missing row gives a null rowData, which is still wrapped in an ok result.
        T rowData = service.getById(id);
        return ControllerResultWrapper.genResultByPk(rowData);
    }


}
