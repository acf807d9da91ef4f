/*
 * Parses a points-update XML document with SAX and collects one list each of orders, referrals,
 * redemptions, outgoing transfers, incoming transfers and reward points. Entering an
 * Any...Updation element sets parse_staus to a section code from 1 to 6. An update element inside
 * that section stores its status and dateTime attributes in static fields. Record elements then
 * build a bean from their attributes in startElement, and endElement appends that bean to the
 * matching list. Orders, refs and redeems are built only when their section's status equals "1"
 * ignoring case, so a section's update element has to come before its records.
 */
package com.dordavex.johnschneider;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PointsHandler extends DefaultHandler {

    /***
     * Order Parsing Variables
     **/

    OrderGetterSetter order = null;
    /**
     * Each list getter returns the handler's own final list object, so anything a caller adds or
     * removes changes what the handler holds.
     */
    private final ArrayList<OrderGetterSetter> orderList = new ArrayList<OrderGetterSetter>();

    public ArrayList<OrderGetterSetter> getOrderList() {
        return orderList;
    }

    /***
     * Referral Parsing Variables
     **/

    ReferralGetterSetter referral = null;
    private final ArrayList<ReferralGetterSetter> referralList = new ArrayList<ReferralGetterSetter>();

    public ArrayList<ReferralGetterSetter> getReferralList() {
        return referralList;
    }

    /***
     * Redeem Parsing Variables
     **/

    RedeemGetterSetter redeem = null;
    private final ArrayList<RedeemGetterSetter> redeemlList = new ArrayList<RedeemGetterSetter>();

    public ArrayList<RedeemGetterSetter> getRedeemList() {
        return redeemlList;
    }

    /***
     * Transfer Out Parsing Variables
     **/

    TransferOutGetterSetter transOut = null;
    private final ArrayList<TransferOutGetterSetter> transOutList = new ArrayList<TransferOutGetterSetter>();

    public ArrayList<TransferOutGetterSetter> getTransferOutList() {
        return transOutList;
    }

    /***
     * Transfer In Parsing Variables
     **/

    TransferInGetterSetter transIn = null;
    private final ArrayList<TransferInGetterSetter> transInList = new ArrayList<TransferInGetterSetter>();

    public ArrayList<TransferInGetterSetter> getTransferInList() {
        return transInList;
    }

    /***
     * Reward Parsing Variables
     **/

    RewardGetterSetter reward = null;
    private final ArrayList<RewardGetterSetter> rewardList = new ArrayList<RewardGetterSetter>();

    public ArrayList<RewardGetterSetter> getRewardList() {
        return rewardList;
    }

    /****
     * Parse Status Parsing
     *******/

    int orderStatus;
    int referalStatus;
    int redeemStatus;
    int transOutStatus;
    int transInStatus;
    /**
     * Section code of the most recently opened Any...Updation element: 1 order, 2 referral, 3
     * redeem, 4 transfer out, 5 transfer in, 6 reward. No end tag resets it, so an update or
     * transfer element that appears after a section closes is attributed to the last section
     * opened.
     */
    int parse_staus;

    /****
     * Update Status Variables
     *******/

    static String orderUpdateStatus;
    static String referralUpdateStatus;
    static String redeemUpdateStatus;
    static String transOutUpdateStatus;
    static String transInUpdateStatus;
    static String rewardUpdateStatus;

    /*****
     * DateTime
     ********/
    static String orderDateTime;
    static String referralDateTime;
    static String redeemDataTime;
    static String transOutDateTime;
    static String transIndateTime;
    static String rewardDataTime;

    /*****
     * Parsing Variables
     *******/


    String currentValue;
    StringBuffer buff = null;
    boolean buffering = false;

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // Every start tag turns buffering on and empties currentValue, so currentValue ends up
        // holding only the text after the latest start tag. buff, by contrast, is replaced only
        // when one of the element names below matches.
        buffering = true;
        currentValue = "";
        if (localName.equalsIgnoreCase("Denim")) {
            buff = new StringBuffer();
        }

        if (localName.equalsIgnoreCase("AnyOrderUpdation")) {
            buffering = true;
            buff = new StringBuffer();
            orderStatus = 1;
            parse_staus = 1;
        }
        if (localName.equalsIgnoreCase("AnyReferralUpdation")) {
            buffering = true;
            buff = new StringBuffer();
            referalStatus = 2;
            parse_staus = 2;
        }
        if (localName.equalsIgnoreCase("AnyRedeemUpdation")) {
            buffering = true;
            buff = new StringBuffer();
            redeemStatus = 3;
            parse_staus = 3;
        }
        if (localName.equalsIgnoreCase("AnyTransferOutUpdation")) {
            buffering = true;
            buff = new StringBuffer();
            transOutStatus = 4;
            parse_staus = 4;
        }
        if (localName.equalsIgnoreCase("AnyTransferInUpdation")) {
            buffering = true;
            buff = new StringBuffer();
            transInStatus = 5;
            parse_staus = 5;
        }
        if (localName.equalsIgnoreCase("AnyRewardPointUpdation")) {
            buffering = true;
            buff = new StringBuffer();
            parse_staus = 6;
        }
        // How an update element is read depends on parse_staus. For example, inside
        // AnyRedeemUpdation (code 3), status="1" is stored in redeemUpdateStatus and enables the
        // redeem records that follow. With a code that matches no branch, such as 0 before any
        // section has opened, nothing is stored.
        if (localName.equalsIgnoreCase("update")) {
            System.out.println("Parse Status-----" + parse_staus);
            if (parse_staus == 1) {
                buffering = true;
                buff = new StringBuffer();
                orderUpdateStatus = attributes.getValue("status");
                orderDateTime = attributes.getValue("dateTime");
            } else if (parse_staus == 2) {
                buffering = true;
                buff = new StringBuffer();
                referralUpdateStatus = attributes.getValue("status");
                referralDateTime = attributes.getValue("dateTime");
            } else if (parse_staus == 3) {
                buffering = true;
                buff = new StringBuffer();
                redeemUpdateStatus = attributes.getValue("status");
                redeemDataTime = attributes.getValue("dateTime");
            } else if (parse_staus == 4) {
                System.out.println("Inside AnyTransferOutUpdation update");
                buffering = true;
                buff = new StringBuffer();
                transOutUpdateStatus = attributes.getValue("status");
                transOutDateTime = attributes.getValue("dateTime");
                System.out.println("Transfer Out Update Status Inside Parser-"
                        + transOutUpdateStatus);
                System.out.println("Transfer Out Update Date Inside Parser-"
                        + transOutDateTime);
            } else if (parse_staus == 5) {
                System.out.println("Inside AnyTransferInUpdation update");
                buffering = true;
                buff = new StringBuffer();
                transInUpdateStatus = attributes.getValue("status");
                transIndateTime = attributes.getValue("dateTime");
                System.out.println("Transfer In Update Status Inside Parser-"
                        + transInUpdateStatus);
                System.out.println("Transfer In Update Date Inside Parser-"
                        + transIndateTime);
            } else if (parse_staus == 6) {
                System.out.println("Inside AnyRewardPointUpdation update");
                buffering = true;
                buff = new StringBuffer();
                rewardUpdateStatus = attributes.getValue("status");
                rewardDataTime = attributes.getValue("dateTime");
            }
        }

        // Because && short-circuits, the status is only dereferenced for an orders element. For
        // such an element an earlier update in an order section must already have set
        // orderUpdateStatus, because equalsIgnoreCase on null throws NullPointerException. The
        // same holds for ref and redeem below.
        if (localName.equalsIgnoreCase("orders")
                && orderUpdateStatus.equalsIgnoreCase("1")) {
            System.out.println("Inside Order Tag----" + orderUpdateStatus);
            order = new OrderGetterSetter();
            buffering = true;
            buff = new StringBuffer();
            order.setOrder(attributes.getValue("Order"));
            order.setInvoiceNo(attributes.getValue("InvoiceNo"));
            order.setAmount(attributes.getValue("Amount"));
            order.setPoints(attributes.getValue("Points"));
            order.setDate(attributes.getValue("Date"));
            order.setStatus((attributes.getValue("status")));
        }
        if (localName.equalsIgnoreCase("ref")
                && referralUpdateStatus.equalsIgnoreCase("1")) {
            referral = new ReferralGetterSetter();
            buffering = true;
            buff = new StringBuffer();
            referral.setrefId(attributes.getValue("refId"));
            referral.setrefFrnd(attributes.getValue("refFrnd"));
            referral.setrefFrndEid(attributes.getValue("refFrndEid"));
            referral.setuserId(attributes.getValue("userId"));
            referral.setoutId(attributes.getValue("outId"));
            referral.setPoints(attributes.getValue("Points"));
            referral.setrefDate(attributes.getValue("refDate"));
        }
        if (localName.equalsIgnoreCase("redeem")
                && redeemUpdateStatus.equalsIgnoreCase("1")) {
            redeem = new RedeemGetterSetter();
            buffering = true;
            buff = new StringBuffer();
            redeem.setreId(attributes.getValue("reId"));
            redeem.setrePoints(attributes.getValue("rePoints"));
            redeem.setInvoiceNo(attributes.getValue("InvoiceNo"));
            redeem.setreCdate(attributes.getValue("reCdate"));
            redeem.setstatus(attributes.getValue("status"));
        }
        // A transfer element carries no direction of its own, so parse_staus decides: 4 builds a
        // TransferOutGetterSetter, 5 builds a TransferInGetterSetter, and any other code builds
        // nothing. Unlike orders, no update status is checked here.
        if (localName.equalsIgnoreCase("transfer")) {
            System.out.println("Transefer Tag---");
            System.out.println("Transefer Out---" + transOutUpdateStatus);
            System.out.println("Transefer In parse status---" + parse_staus);
            if (parse_staus == 4) {
                System.out.println("Transefer Out---");
                buffering = true;
                buff = new StringBuffer();
                transOut = new TransferOutGetterSetter();
                transOut.settransId(attributes.getValue("transId"));
                transOut.settransFrm(attributes.getValue("transTo"));
                transOut.settransPoints(attributes.getValue("transPoints"));
                transOut.settransDate(attributes.getValue("transDate"));
            }
            if (parse_staus == 5) {
                System.out.println("Transefer In---Status" + transInUpdateStatus);
                buffering = true;
                buff = new StringBuffer();
                transIn = new TransferInGetterSetter();
                transIn.settransId(attributes.getValue("transId"));
                transIn.settransTo(attributes.getValue("transFrm"));
                transIn.settransPoints(attributes.getValue("transPoints"));
                transIn.settransDate(attributes.getValue("transDate"));
            }

        }

        // A reward bean is built for every rewardPoint element, whatever parse_staus or
        // rewardUpdateStatus holds.
        if (localName.equalsIgnoreCase("rewardPoint")) {
            System.out.println("reward points---");
            buffering = true;
            buff = new StringBuffer();
            reward = new RewardGetterSetter();
            reward.setEarnedId(attributes.getValue("earnedId"));
            reward.setActionname(attributes.getValue("actionname"));
            reward.setEarnedPoints(attributes.getValue("earnedPoints"));
            reward.setEarnedCdate(attributes.getValue("earnedCdate"));

        }

    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Turning buffering off here means whitespace between a closing tag and the next opening
        // tag is never added to the text buffers.
        buffering = false;

        // Closing the Denim element adds nothing to any list.
        if (localName.equalsIgnoreCase("Denim")) {

        } else if (localName.equalsIgnoreCase("orders")) {
            // Each end tag appends the bean held for its element type, pairing with the start tag
            // that filled it.
            orderList.add(order);
            System.out.println("Order List----" + orderList.size());
        } else if (localName.equalsIgnoreCase("redeem")) {
            redeemlList.add(redeem);
            System.out.println("Redeem  List----" + redeemlList.size());
        } else if (localName.equalsIgnoreCase("ref")) {
            referralList.add(referral);
            System.out.println("Referal  List----" + referralList.size());
        } else if (localName.equalsIgnoreCase("transfer")) {
            // Direction is chosen by parse_staus again, but here any code other than 5 goes to the
            // outgoing list; for example, code 4 appends transOut.
            if (parse_staus == 5) {
                System.out.println("Add Transfer In Array");
                transInList.add(transIn);
            } else {
                System.out.println("Add Transfer Out Array");
                transOutList.add(transOut);
            }
        } else if (localName.equalsIgnoreCase("rewardPoint")) {
            rewardList.add(reward);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if (buffering) {
            // SAX may split one text node across several calls, so text is appended rather than
            // assigned. currentValue builds a new String on each call, while buff grows in place.
            currentValue = currentValue + new String(ch, start, length);
            buff.append(ch, start, length);
        }

    }

    /**
     * Nothing is reset at the start or end of a document, so reusing one handler for a second
     * document appends to the lists already collected.
     */
    @Override
    public void endDocument() throws SAXException {
    }

    @Override
    public void startDocument() throws SAXException {
    }

}
