// Stand-in for the freight platform's backend, which can't be had: a small working replacement
// server for the app's driver side. This file: driver certification (ID card, driving licence,
// money-receiving code) and vehicles (certification, binding, default vehicle). Photo "OCR" answers
// with the fixed sample in seed.json ("ocr"), as no recognition service is at hand.
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 认证与车辆接口（认证状态：0未认证 1已认证 2审核中 3已过期）
 */
final class Certification {

    private Certification() {
    }

    private static final String[] ID_CARD = {"num", "name", "address", "birth", "sex", "nationality", "issue",
            "startDate", "endDate", "idCardFontPicFileId", "idCardBackPicFileId", "holdIdCardFileId"};
    private static final String[] LICENSE = {"licenseNum", "issuingOrganizations", "issueDate", "driverType",
            "driverFontPicFileID", "driverBackPicFileID", "licenseStartDate", "licenseEndDate", "workLicenseNo",
            "workLicensePicFileId", "workLicenseExpiryTime", "wechatMoneyCodePicFileId", "roadPermitNo",
            "roadPermitNoDate", "roadOperPermitPicFileId"};
    private static final String[] VEHICLE = {"vehicleNum", "vin", "colorType", "oilType", "vehicleOwner",
            "issuingAuthority", "vehicleType", "vehicleLength", "vehicleLicenseFontPicFileID",
            "vehicleLicenseBackPicFileID", "xszFyBmPicFileID", "vehicleWorkLicenseFileID", "dangerousLicenseFileId",
            "headstockFileId", "tankReportFileId", "singleFullCarFileId", "trailerleFullCarFileId", "tankReportDate",
            "trailerNum", "vanOwners", "vanOwnersPhone"};

    static void register(Backend b) {
        b.route("idCard/getIdCarDInfo", true, Certification::idCardInfo);
        b.route("idCard/uploadIdCardPic", true, Certification::uploadIdCard);
        b.route("driverLicense/getDriverLicenseInfo", true, Certification::licenseInfo);
        b.route("driverLicense/uploadDriverLicensePic", true, Certification::uploadLicense);
        b.route("driverUser/saveDriverInfo", true, Certification::saveDriverInfo);
        b.route("driverUser/updateWechatCode", true, Certification::updateWechatCode);
        b.route("vehicleLicense/uploadVehiclePic", true, Certification::uploadVehicleLicense);
        b.route("vehicleLicense/uploadPic", true, Certification::uploadVehiclePhoto);
        b.route("vehicleLicense/saveVehicleLicenseInfo", true, Certification::saveVehicle);
        b.route("vehicleLicense/appUpdateVehicleLicenseInfo", true, Certification::addVehiclePhotos);
        b.route("vehicleLicense/getDriverLicenseIdAll", true, Certification::vehicleDetails);
        b.route("orderExtend/getInformationAboutAllVehicles", true, Certification::myVehicles);
        b.route("orderExtend/setTheDefaultVehicle", true, Certification::setDefault);
        b.route("orderExtend/setTheDefaultVehicleTwo", true, Certification::setDefault);
        b.route("orderExtend/TheTruckDriverUntiesTheVehicle", true, Certification::unbind);
        b.route("driverInfoVo/supercargo/unbindingapp", true, Certification::unbindEscort);
    }

    private static String upload(Req r) {
        Req.Part f = r.file();
        return f == null ? null : String.valueOf(r.db.storeFile(f.bytes, f.contentType, f.filename));
    }

    /** Copies the named parameters that were sent (not empty, not the text "null") into a record. */
    private static void copy(Req r, Rec to, String... keys) {
        for (String k : keys) if (r.ps(k) != null) to.put(k, r.ps(k));
    }

    private static Rec part(Rec u, String key) {
        Rec p = u.rec(key);
        if (p == null) {
            p = new Rec();
            u.put(key, p);
        }
        return p;
    }

    private static Object idCardInfo(Req r) {
        Rec card = r.user.rec("idCard");
        if (card == null && r.user.get("driverUserType") == null) return Backend.ok(null);
        Rec out = card == null ? new Rec() : card.copy();
        out.set("driverUserType", r.user.get("driverUserType")).set("contactPhone", r.user.get("contactPhone"));
        return Backend.ok(out);
    }

    private static Object uploadIdCard(Req r) {
        String id = upload(r);
        if (id == null) return Backend.fail(500, "请选择上传的文件");
        String type = r.ps("fileType");
        Rec out = Rec.of("fileId", id);
        if ("IDCARD_FONT_PIC".equals(type)) out.putAll(r.db.ocr.rec("idCardFront"));
        else if ("IDCARD_BACK_PIC".equals(type)) out.putAll(r.db.ocr.rec("idCardBack"));
        return Backend.ok(out);
    }

    private static Object licenseInfo(Req r) {
        Rec lic = r.user.rec("license");
        return Backend.ok(lic == null ? null : lic.copy().set("id", r.user.get("id")));
    }

    private static Object uploadLicense(Req r) {
        String id = upload(r);
        if (id == null) return Backend.fail(500, "请选择上传的文件");
        Rec out = Rec.of("fileId", id);
        if ("DRIVER_FONT_PIC".equals(r.ps("fileType"))) out.putAll(r.db.ocr.rec("driverLicense"));
        return Backend.ok(out);
    }

    /** Stores the submitted certification; it waits for the platform's review (status 2). */
    private static Object saveDriverInfo(Req r) {
        Rec u = r.user;
        if (r.ps("name") == null || r.ps("num") == null) return Backend.fail(500, "请填写姓名和身份证号");
        if (u.i("driverUserStatus") == 2) return Backend.fail(500, "认证资料审核中，请耐心等待");
        copy(r, part(u, "idCard"), ID_CARD);
        Rec lic = part(u, "license");
        copy(r, lic, LICENSE);
        Rec all = part(u, "driverInfo");
        all.putAll(r.params);
        all.remove("accessToken");
        u.set("driverUserType", r.ps("driverUserType") == null ? null : r.pi("driverUserType"))
                .set("contactPhone", r.ps("contactPhone")).set("nickName", r.ps("name"))
                .set("driverUserStatus", 2).set("certSubmitTime", Store.now());
        return Backend.ok(null);
    }

    private static Object updateWechatCode(Req r) {
        if (r.ps("wechatMoneyCodePicFileId") == null) return Backend.fail(500, "请上传收款码");
        part(r.user, "license").set("wechatMoneyCodePicFileId", r.ps("wechatMoneyCodePicFileId"));
        return Backend.ok(null);
    }

    private static Object uploadVehicleLicense(Req r) {
        String id = upload(r);
        if (id == null) return Backend.fail(500, "请选择上传的文件");
        Rec out = Rec.of("fileId", id);
        String type = r.ps("fileType");
        if ("VEHICLE_FONT_PIC".equals(type)) out.putAll(r.db.ocr.rec("vehicleLicenseFront"));
        else if ("VEHICLE_BACK_PIC".equals(type)) out.putAll(r.db.ocr.rec("vehicleLicenseBack"));
        return Backend.ok(out);
    }

    private static Object uploadVehiclePhoto(Req r) {
        String id = upload(r);
        return id == null ? Backend.fail(500, "请选择上传的文件") : Backend.ok(id);
    }

    /** A new or edited vehicle certification: bound to me as my current vehicle, in review (2). */
    private static Object saveVehicle(Req r) {
        Store db = r.db;
        Rec u = r.user;
        String plate = r.ps("vehicleNum");
        if (plate == null) return Backend.fail(500, "请填写车牌号码");
        Rec v;
        if (r.ps("vehicleId") != null) {
            v = Store.byId(db.vehicles, r.pl("vehicleId"));
            if (v == null || v.lng("userId") != u.lng("id")) return Backend.fail(500, "车辆不存在");
        } else {
            v = null;
            for (Rec x : db.vehicles) if (plate.equals(x.str("vehicleNum"))) v = x;
            if (v != null && v.lng("userId") != 0 && v.lng("userId") != u.lng("id")) {
                return Backend.fail(500, "该车辆已被其他司机绑定");
            }
            if (v == null) {
                v = Rec.of("id", db.nextId("vehicle", db.vehicles), "temporaryField", 0, "createTime", Store.now());
                db.vehicles.add(v);
            }
        }
        for (Rec x : db.vehicles) {
            if (x != v && plate.equals(x.str("vehicleNum")) && x.lng("userId") != 0) return Backend.fail(500, "该车牌号已存在");
        }
        copy(r, v, VEHICLE);
        v.set("userId", u.get("id")).set("manageUserId", u.get("id")).set("driverName", u.get("nickName"))
                .set("registStatus", 2).set("updateTime", Store.now());
        u.set("vehicleId", v.get("id"));
        return Backend.ok(null);
    }

    /** Adds photos to a vehicle; only the fields sent change. */
    private static Object addVehiclePhotos(Req r) {
        Rec v = Store.byId(r.db.vehicles, r.pl("vehicleId"));
        if (v == null || v.lng("userId") != r.user.lng("id")) return Backend.fail(500, "车辆不存在");
        copy(r, v, VEHICLE);
        v.set("updateTime", Store.now());
        return Backend.ok(null);
    }

    private static Object vehicleDetails(Req r) {
        Rec v = Store.byId(r.db.vehicles, r.pl("vehicleId"));
        if (v == null) return Backend.fail(500, "车辆不存在");
        Rec out = v.copy();
        out.remove("userId");
        out.remove("approvedLoad");
        out.set("nickName", v.get("driverName"));
        return Backend.ok(out);
    }

    private static Object myVehicles(Req r) {
        List<Rec> out = new ArrayList<>();
        // the vehicles I drive, and those I escort (the app unbinds an escort by its own call)
        for (Rec v : r.db.vehicles) {
            if (v.lng("userId") != r.user.lng("id") && v.lng("driverEscortsId") != r.user.lng("id")) continue;
            out.add(v.pick("id", "vehicleNum", "colorType", "oilType", "vehicleType", "vehicleLength", "registStatus",
                    "vin", "vehicleOwner", "issuingAuthority", "driverName", "driverEscorts", "driverEscortsId",
                    "manageUserId", "createTime", "updateTime", "userId")
                    .set("userDefaultIdentity", v.lng("id") == r.user.lng("vehicleId") ? 1 : 0));
        }
        return Backend.ok(out);
    }

    private static Object setDefault(Req r) {
        Rec v = Store.byId(r.db.vehicles, r.pl("driverCarId"));
        if (v == null || v.lng("userId") != r.user.lng("id")) return Backend.fail(500, "车辆不存在或未绑定");
        r.user.set("vehicleId", v.get("id"));
        return Backend.ok(null);
    }

    private static Object unbind(Req r) {
        Rec v = Store.byId(r.db.vehicles, r.pl("driverCarId"));
        if (v == null || v.lng("userId") != r.user.lng("id")) return Backend.fail(500, "车辆不存在或未绑定");
        for (Rec o : r.db.orders) {
            int s = o.i("orderState");
            if (o.lng("vehicleId") == v.lng("id") && (s == 1 || s == 2)) return Backend.fail(500, "该车辆有进行中的运单，暂不能解绑");
        }
        v.set("userId", 0L).set("driverName", null);
        if (r.user.lng("vehicleId") == v.lng("id")) r.user.set("vehicleId", 0);
        return Backend.ok(null);
    }

    private static Object unbindEscort(Req r) {
        Rec v = Store.byId(r.db.vehicles, r.pl("driverCarId"));
        if (v == null || v.lng("driverEscortsId") != r.user.lng("id")) return Backend.fail(500, "您不是该车辆的押运员");
        v.set("driverEscortsId", null).set("driverEscorts", null);
        return Backend.ok(null);
    }
}
