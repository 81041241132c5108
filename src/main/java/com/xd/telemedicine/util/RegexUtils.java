package com.xd.telemedicine.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 格式校验：手机号、固话、银行卡号、身份证号
 */
public class RegexUtils {

	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String ID_CHECK_CODES = "10X98765432";

	/**
	 * 手机号：1 开头的 11 位数字
	 */
	public static boolean checkMobile(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/**
	 * 固定电话：区号（可带 -）加 7～8 位号码
	 */
	public static boolean checkPhone(String phone) {
		return phone != null && phone.matches("0\\d{2,3}-?[1-9]\\d{6,7}");
	}

	/**
	 * 银行卡号：16～19 位数字，且通过 Luhn 校验
	 */
	public static boolean checkBankCard(String cardNo) {
		if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
			return false;
		}
		int sum = 0;
		for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
			int d = cardNo.charAt(i) - '0';
			if (n % 2 == 1) {
				d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			}
			sum += d;
		}
		return sum % 10 == 0;
	}

	/**
	 * 身份证号校验（15 位或 18 位），通过时返回 ""，否则返回错误提示
	 */
	public static String IDCardValidate(String idCard) throws ParseException {
		if (idCard == null || !(idCard.matches("\\d{15}") || idCard.matches("\\d{17}[0-9Xx]"))) {
			return "身份证号码长度应该为15位或18位，且只能为数字（末位可为X）";
		}
		String birth = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		format.setLenient(false);
		Date date = format.parse(birth);
		if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
			return "身份证生日不在有效范围";
		}
		if (idCard.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
			}
			if (Character.toUpperCase(idCard.charAt(17)) != ID_CHECK_CODES.charAt(sum % 11)) {
				return "身份证无效，不是合法的身份证号码";
			}
		}
		return "";
	}
}
