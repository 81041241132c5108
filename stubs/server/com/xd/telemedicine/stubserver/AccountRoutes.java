/*
 * Stand-in for the app's backend, which can't be had: the stub server's endpoints for accounts
 * (token, logins, SMS codes, passwords, registration, profile, invoice and card data, task
 * counts), messages, notices, banners and the constant texts (contact, disclaimer, banks).
 */
package com.xd.telemedicine.stubserver;

import static com.xd.telemedicine.stubserver.StubServer.put;
import static com.xd.telemedicine.stubserver.Store.obj;

import com.xd.telemedicine.stubserver.Store.Doctor;
import com.xd.telemedicine.stubserver.Store.Fail;
import com.xd.telemedicine.stubserver.Store.Msg;
import com.xd.telemedicine.stubserver.Store.Patient;
import com.xd.telemedicine.stubserver.Store.Person;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

final class AccountRoutes {

	private AccountRoutes() {
	}

	static void register(Map<String, StubServer.Route> m, Store s) {
		// ClientType 0 patient app, 1 doctor app, 2 any.
		put(m, "common/GetToken", r -> {
			int client = r.i("ClientType");
			Person p = client == 1 ? null : s.byPhone(r.s("Mobile"), true);
			if (p == null && client != 0) {
				p = s.byPhone(r.s("Mobile"), false);
			}
			Store.checkPassword(p, r.s("Password"));
			return obj("Token", UUID.randomUUID().toString().replace("-", ""), "PushType", "JPush", "ExpiredTime", LocalDateTime.now().plusDays(7).format(Store.TIME));
		});
		put(m, "Patient/Login", r -> login(s, s.byPhone(r.s("LoginID"), true), r));
		// TypeID: 0 attending doctor, 1 expert; empty accepts either.
		put(m, "Doctor/Login", r -> login(s, s.byPhone(r.s("LoginID"), false), r));
		// UserType 0 patient, otherwise doctor/expert; unbinds the device.
		put(m, "Common/OutLine", r -> {
			Person p = r.i("UserType") == 0 ? s.patient(r.i("UserID")) : s.doctor(r.i("UserID"));
			p.imei = "";
			return p.name + "已下线";
		});
		put(m, "Common/SendSMS", r -> {
			String mobile = mobile(r.s("Mobile"));
			String code = String.format("%06d", s.random.nextInt(1000000));
			LocalDateTime expiry = LocalDateTime.now().plusMinutes(5);
			s.sms.put(mobile, new String[] { code, expiry.format(Store.TIME) });
			System.out.println("[stub server] SMS verification code for " + mobile + ": " + code);
			return obj("VerifyCode", code, "ExpTime", expiry.format(Store.TIME));
		});
		put(m, "Common/FindPassword", r -> {
			String mobile = r.s("Mobile");
			Person p = s.byPhone(mobile, true);
			if (p == null) {
				p = s.byPhone(mobile, false);
			}
			if (p == null) {
				throw new Fail("该手机号尚未注册");
			}
			String[] sent = s.sms.get(mobile);
			if (sent == null || !sent[0].equals(r.s("VerifyCode").trim())) {
				throw new Fail("验证码错误");
			}
			if (sent[1].compareTo(Store.now()) < 0) {
				throw new Fail("验证码已过期，请重新获取");
			}
			p.password = password(r.s("Password"));
			s.sms.remove(mobile);
			return s.userJson(p, "");
		});
		put(m, "Common/UpdatePassword", r -> changePassword(s, s.patient(r.i("ID")), r));
		put(m, "Doctor/AlterDoctorPassWord", r -> changePassword(s, s.doctor(r.i("ID")), r));
		put(m, "Patient/CheckPhoneNum", r -> {
			String phone = mobile(r.s("PhoneNum"));
			if (s.byPhone(phone, true) != null) {
				throw new Fail("该手机号已注册");
			}
			return phone + "可以注册";
		});
		put(m, "Patient/PatientRegister", r -> {
			String phone = mobile(r.s("PhoneNum"));
			if (s.byPhone(phone, true) != null) {
				throw new Fail("该手机号已注册");
			}
			r.need("请输入姓名", "PatientName");
			Patient p = new Patient();
			p.id = s.nextId("patient");
			p.phone = phone;
			p.name = r.s("PatientName").trim();
			p.idCard = r.s("IDCard").trim();
			// an 18-digit card holds the birth date at digits 7-14 and the sex in the 17th (odd: male = 1)
			if (p.idCard.length() == 18) {
				p.age = Period.between(LocalDate.parse(p.idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).getYears();
				p.sex = (p.idCard.charAt(16) - '0') % 2;
			}
			p.password = password(r.s("PassWord"));
			s.patients.add(p);
			return s.userJson(p, "");
		});
		put(m, "Patient/AlterPatient", r -> {
			Patient p = s.patient(r.i("ID"));
			if (r.has("PatientName")) {
				p.name = r.s("PatientName").trim();
			}
			if (r.has("Photo")) {
				p.photo = r.s("Photo").trim();
			}
			if (r.has("Address")) {
				p.address = r.s("Address").trim();
			}
			return p.name;
		});
		// idType: 0 patient, otherwise doctor/expert.
		put(m, "Common/UploadHeaderPhoto", r -> {
			Person p = r.i("idType") == 0 ? s.patient(r.i("ID")) : s.doctor(r.i("ID"));
			p.photo = s.saveFile("head", r.s("Suffix"), r.file("FileString"));
			return obj("HttpPath", s.url(p.photo));
		});
		put(m, "Patient/QueryPatientBillMessage", r -> billJson(s, s.patient(r.i("ID"))));
		put(m, "Patient/UpdateBillMessage", r -> {
			Patient p = s.patient(r.i("ID"));
			r.need("请填写完整的发票信息", "BillName", "BillPhone", "BillType", "BillAddress", "BillTitle");
			if (!s.billTypes.contains(r.s("BillType").trim())) {
				throw new Fail("发票类型有误");
			}
			p.billName = r.s("BillName").trim();
			p.billPhone = r.s("BillPhone").trim();
			p.billType = r.s("BillType").trim();
			p.billAddress = r.s("BillAddress").trim();
			p.billTitle = r.s("BillTitle").trim();
			return billJson(s, p);
		});
		put(m, "Patient/BillType", r -> Store.list(s.billTypes.stream().map(t -> obj("BillType", t)).collect(Collectors.toList())));
		put(m, "Common/RelationMe", r -> s.contact);
		put(m, "Patient/QueryLegalDisclaimer", r -> obj("Value", s.disclaimer));
		put(m, "Patient/QueryAccountInfo", r -> s.patient(r.i("PatientID")).account);
		put(m, "Patient/SaveAccountInfo", r -> {
			Patient p = s.patient(r.i("PatientID"));
			r.need("请填写银行卡号和预留手机号", "AccountNo", "MobileNo");
			p.account = obj("PatientID", String.valueOf(p.id), "AccountNo", r.s("AccountNo").trim(),
					"MobileNo", r.s("MobileNo").trim(), "IDCardName", r.s("IDCardName").trim(),
					"IDCardNo", r.s("IDCardNo").trim(), "BankAddress", r.s("BankAddress").trim());
			return p.account.getString("AccountNo");
		});
		put(m, "patient/QueryWorkCount", r -> {
			int id = s.patient(r.i("PatientID")).id;
			return obj("UnPayCount", count(s, o -> o.patientId == id && o.status == 0),
					"UnDiagnoseCount", count(s, o -> o.patientId == id && o.inProgress()),
					"UnEvaluateCount", count(s, o -> o.patientId == id && o.status == 4 && !o.rated));
		});
		put(m, "Doctor/DoctorJob", r -> {
			int id = s.doctor(r.i("DoctorID")).id;
			return obj("DiagnoseNum", count(s, o -> (o.doctorId == id || o.expertId == id) && o.status == 4),
					"VisitNum", String.valueOf(s.visits.stream().filter(v -> v.doctorId == id).count()),
					"Case", count(s, o -> o.doctorId == id && o.status == 1),
					"Diagnosing", count(s, o -> (o.doctorId == id || o.expertId == id) && (o.status == 2 || o.status == 3)));
		});
		put(m, "Doctor/ExpertDiagnoseStatus", r -> {
			Doctor d = s.doctor(r.i("ID"));
			d.online = r.i("DiagnoStatus") == 1 ? "在线" : "离线";
			return d.online;
		});
		// Notices: UserType is the audience (0 patient, 1 doctor, 2 expert); audience -1 reaches all.
		put(m, "news/query", r -> {
			int type = r.i("UserType");
			List<Msg> mine = s.notices.stream().filter(n -> n.receiveType == -1 || n.receiveType == type).collect(Collectors.toList());
			return Store.page(mine, n -> n.id, r, "ID", s::msgJson);
		});
		put(m, "Common/QueryMessageList", r -> Store.page(inbox(s, r), n -> n.id, r, "ID", s::msgJson));
		put(m, "Common/HasNewMessage", r -> obj("NewMessageCount", String.valueOf(inbox(s, r).stream().filter(x -> !x.read).count())));
		put(m, "Common/UpdateMessageRead", r -> {
			inbox(s, r).forEach(x -> x.read = true);
			return obj("NewMessageCount", String.valueOf(inbox(s, r).stream().filter(x -> !x.read).count()));
		});
		// A push to a doctor (UserType other than "2") or an expert ("2"), kept as a message.
		put(m, "Common/SendP2PMsgByUserId", r -> {
			Doctor d = s.doctor(r.i("UserId"));
			r.need("消息内容不能为空", "Content");
			return String.valueOf(s.addMsg(s.messages, d.id, "2".equals(r.s("UserType").trim()) ? 2 : 1, "会诊通知", r.s("Content"), Store.now(), false).id);
		});
		put(m, "Common/BannerList", r -> Store.list(s.banners));
		put(m, "Common/GetPayMents", r -> Store.list(s.payMethods));
		put(m, "Common/GetBankInfo", r -> Store.list(s.banks));
		put(m, "Common/GetRemittanceInfo", r -> obj("Remittanceinfo", s.remittanceInfo, "ServicePhone", s.servicePhone));
	}

	private static Object changePassword(Store s, Person p, StubServer.Req r) {
		if (!p.password.equals(r.s("OldPassWord"))) {
			throw new Fail("原密码错误");
		}
		p.password = password(r.s("NewPassword"));
		return s.userJson(p, "");
	}

	private static String mobile(String phone) {
		if (!phone.trim().matches("1\\d{10}")) {
			throw new Fail("请输入正确的手机号");
		}
		return phone.trim();
	}

	private static String password(String password) {
		if (password.length() < 6) {
			throw new Fail("密码不能少于6位");
		}
		return password;
	}

	/** Checks the password (and a doctor's TypeID), binds the device and answers the user. */
	private static Object login(Store s, Person p, StubServer.Req r) {
		Store.checkPassword(p, r.s("Password"));
		if (p instanceof Doctor && r.has("TypeID") && r.i("TypeID") != ((Doctor) p).type) {
			throw new Fail(((Doctor) p).type == 1 ? "该账号为专家账号，请使用专家端登录" : "该账号为医生账号，请使用医生端登录");
		}
		return s.userJson(p, Store.bindDevice(p, r.s("MobileIMEI").trim()));
	}

	private static Object billJson(Store s, Patient p) {
		return obj("ID", p.id, "BillTitle", p.billTitle, "Postage", s.postage, "BillName", p.billName,
				"BillPhone", p.billPhone, "BillType", p.billType, "BillAddress", p.billAddress);
	}

	private static String count(Store s, java.util.function.Predicate<Store.Order> p) {
		return String.valueOf(s.countOrders(p));
	}

	private static List<Msg> inbox(Store s, StubServer.Req r) {
		int id = r.i("ReceiveID"), type = r.i("ReceiveType");
		return s.messages.stream().filter(x -> x.receiveId == id && x.receiveType == type).collect(Collectors.toList());
	}
}
