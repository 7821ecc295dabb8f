package com.dortedex.txb.service.api.util;

import com.dortedex.txb.service.api.impl.NtbServiceImpl;
import com.dortedex.txb.service.exception.ServiceException;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.springframework.http.HttpStatus;
import org.springframework.util.StringUtils;

/**
 * This class will provide conversion for date format
 */
public class DateUtils {

    /**
     * A 1-based month, compared with LocalDate.getMonthValue. It must be assigned before any
     * fiscal method runs, because it is read on every call.
     */
    public static int fiscalStartMonth;

    /**
     * This method will convert given String date to Timestamp date
     *
     * @param date the String date
     * @param isStartDate in case of start date of the period date should be set to 00.00.00
     * @return {@link Timestamp}
     */
    public static Timestamp convertStringToDate(String date, boolean isStartDate) {

        // Expects yyyy-MM-dd, otherwise Timestamp.valueOf throws IllegalArgumentException. Start
        // and end times cover the whole day, so the range is inclusive at both ends.
        return date == null ? null : Timestamp.valueOf(date + ((isStartDate) ? " 00:00:00" : " 23:59:59"));
    }

    /**
     * This method will convert Timestamp date to String date.
     *
     * @param timestamp {@link Timestamp} the date to be converted
     * @return {@link String}
     */
    public static String convertTimestampToString(Timestamp timestamp) {

        if (timestamp == null) {
            return null;
        }
        // A new formatter per call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(timestamp);
    }


    /**
     * This method will return the fiscal start and end dates in TimeStamp format whether start and end dates are passed or not.
     *
     * @param start
     * @param end
     * @return {@link FiscalPeriod}
     */
    public static FiscalPeriod getFiscalDates(String start, String end) {

        // Both dates are used as given. With start only, the end is the close of the fiscal year
        // containing start. With neither, the current fiscal year is used. With end only,
        // BAD_REQUEST is thrown.
        FiscalPeriod fp = FiscalPeriod.builder().build();

        if (!StringUtils.isEmpty(start)&&!StringUtils.isEmpty(end)) {

            Timestamp startDate = convertStringToDate(start, true);
            Timestamp endDate = convertStringToDate(end, false);

            fp.setStartDate(startDate);
            fp.setEndDate(endDate);
            return fp;

        } else if (!StringUtils.isEmpty(start) && StringUtils.isEmpty(end)) {

            Timestamp startDate = convertStringToDate(start, true);
            Timestamp endDate = getFiscalEndDate(start);

            fp.setStartDate(startDate);
            fp.setEndDate(endDate);

            return fp;

        } else if (StringUtils.isEmpty(start) && StringUtils.isEmpty(end)) {

            LocalDate date = LocalDate.now();

            Timestamp startDate = getFiscalStartDate(date);
            Timestamp endDate = getFiscalEndDate(date.toString());

            fp.setStartDate(startDate);
            fp.setEndDate(endDate);

            return fp;

        } else {
            throw new ServiceException("Invalid input for start-date or end-date", HttpStatus.BAD_REQUEST);
        }

    }

    /**
     * This method will return the fiscal end date for a given fiscal start date.
     *
     * @param startDate
     * @return {@link Timestamp} of given period
     */
    public static Timestamp getFiscalEndDate(String startDate) {

        // The end is the last day of the month before fiscalStartMonth, at 23:59:59. With
        // fiscalStartMonth 4, a June start ends on 31 March of the next year, and a February start
        // ends on 31 March of the same year.
        LocalDate date = LocalDate.parse(startDate);

        // Starts from the current time. Only hour, minute and second are overwritten later, so
        // milliseconds keep the current value. The day is set to 1 first, so that today's day
        // cannot overflow a shorter end month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);

        //if the start date is in or after the start month the end falls in the next year
        if (date.getMonthValue() >= fiscalStartMonth) {
            calendar.set(Calendar.YEAR, date.getYear() + 1);
        } else {
            calendar.set(Calendar.YEAR, date.getYear());
        }

        //The end month = start month-1 (Calendar months are zero based)
        calendar.set(Calendar.MONTH, (fiscalStartMonth - 2));

        // get the last date for the end month
        int lastDateOfMonth = calendar.getActualMaximum(Calendar.DATE);

        //set the date to last possible date
        calendar.set(Calendar.DATE, lastDateOfMonth);

        //set the Hours
        calendar.set(Calendar.HOUR_OF_DAY, 23);

        //set the Minutes
        calendar.set(Calendar.MINUTE, 59);

        //set the seconds
        calendar.set(Calendar.SECOND, 59);

        return Timestamp.from(calendar.toInstant());
    }

    /**
     * This method will return the fiscal start for the given local date.
     *
     * @param date
     * @return {@link Timestamp} for given period.
     */

    public static Timestamp getFiscalStartDate(LocalDate date) {

        LocalDate startDate;

        // With fiscalStartMonth 4, any June date gives 1 April of the same year, and any February
        // date gives 1 April of the previous year.
        if (date.getMonthValue() >= fiscalStartMonth) {
            startDate = LocalDate.of(date.getYear(), fiscalStartMonth, 1);
        } else {
            startDate = LocalDate.of((date.getYear() - 1), fiscalStartMonth, 1);
        }

        // Midnight in the JVM default time zone.
        return Timestamp.valueOf(startDate.atStartOfDay());
    }

    /**
     * This method will convert a Timestamp to an XMLCalendar date.
     *
     * @param date
     * @return
     */
    public static XMLGregorianCalendar getGregorianCalendar(Timestamp date) {

        try {
            GregorianCalendar c = new GregorianCalendar();
            c.setTime(date);

            // The due date of a new call report is built here.
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
        } catch (DatatypeConfigurationException ex) {

            Logger.getLogger(NtbServiceImpl.class.getName()).log(Level.SEVERE, null, ex);
            // Returns null when no DatatypeFactory is available, and the error is logged under the
            // NtbServiceImpl logger name.
            return null;
        }
    }
}
