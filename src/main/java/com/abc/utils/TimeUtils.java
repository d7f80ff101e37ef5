/*
 * Turns durations and timestamps into display strings. formatTime and getYear_Month shorten their
 * output for today or the current year using isTotay and isThisYear, which compare local calendar
 * fields.
 */
package com.abc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
   public static String ms2str(int length) {
       String time_string = "";
       // E.g. 125000 ms gives 2 minutes, then 5 seconds, so "02'05''"; more than 99 minutes prints
       // extra digits.
       int tmp = length / 60000;
       time_string += (tmp < 10) ? "0" + tmp : "" + tmp;
       time_string += "'";
       tmp = length % 60000 / 1000;
       time_string += ((tmp < 10) ? "0" + tmp : "" + tmp);
       time_string += "''";
       return time_string;
   }
  public static String formatTime(long time)
  {

	  // values of up to 10 digits are taken as seconds
	  if((""+time).length()<=10)
	  {
		  // The digit count includes a minus sign, so -123 is also scaled before the negative
		  // check below.
		  time = time *1000;
	  }
	  
      if(time<0)
      {
          return null;
      }
     String strDate = "yyyy-MM-dd HH:mm:ss";
     SimpleDateFormat dateFormat = new SimpleDateFormat(strDate);
     
     String formatDate = "";
     Date date = new Date(time);
     formatDate = dateFormat.format(date);
    
     // These Date getters read fields in the default time zone, as SimpleDateFormat does.
     int minute = date.getMinutes();
     int hour = date.getHours();
     int month = date.getMonth()+1;
     int day = date.getDate();
     if(isTotay(time))
     {
    	    return "今天 " + (hour < 10 ? ("0" + hour) : hour) + ":"
                + (minute < 10 ? ("0" + minute) : minute);
     }
     if(isThisYear(time))
     {
    	 return (month < 10 ? ("0" + month) : month) + "-" + (day < 10 ? ("0" + day) : day) +" "+(hour < 10 ? ("0" + hour) : hour) + ":"
                 + (minute < 10 ? ("0" + minute) : minute);
     }
     
     return formatDate;
 }
  public static boolean isTotay(long timestamp)
  {
      boolean sameDay = false;
      Date date = new Date(System.currentTimeMillis());

      int today = date.getDate();

      int thisMonth = date.getMonth();

      date = new Date(timestamp);

      int day = date.getDate();
      int month = date.getMonth();

      // Month and day alone would match the same date in another year, so the year is checked too.
      if(isThisYear(timestamp)&&today==day && thisMonth == month)
      {
          sameDay = true;
      }

      return sameDay;
  }

  public static boolean isThisYear(long timestamp)
  {
      boolean sameYear = false;

      Date date = new Date(timestamp);
      // getYear counts from 1900, and both sides share that offset, so no correction is needed.
      int year = date.getYear();

      date = new Date(System.currentTimeMillis());
      int thisYear = date.getYear();


      if(year==thisYear)
      {
          sameYear = true;
      }

      return sameYear;
  }
  
  public static String getYear_Month(long time)
  {
     Date date = new Date(time);
    

    
     int year =date.getYear()+1900;
     int month = date.getMonth()+1;
     
     if(isThisYear(time))
     {
    	    // Months are zero-padded to two digits, so March shows as "03" followed by the month
    	    // character.
    	    return (month < 10 ? ("0" + month) : month) + "月";
     }
     else
     {
         return year+"年"+((month < 10 ? ("0" + month) : month) + "月");
     }
     
 }
  
}
