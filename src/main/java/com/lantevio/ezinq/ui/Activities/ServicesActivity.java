/*
 * Loads the purchasable services from the server, fills fixed price cards with them and runs the
 * purchase flow that starts from a card click. Data flows from fetchServices into servicesList and
 * the cancels and haves arrays, then into placeDataOnUi, which fills the views and flags services
 * the user already holds. A click goes through onClick to collectPurchaseData for a confirm
 * dialog, then to placeNewOrder, which chains to sendEmailForPayment; its final OK button
 * recreates the activity so the fetch runs again. All requests share transparentLoader, which
 * initViews must create before fetchServices runs.
 */
package com.lantevio.ezinq.ui.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.lantevio.ezinq.Data.Objects.ConnectionRequest;
import com.lantevio.ezinq.Data.Objects.FormatValue;
import com.lantevio.ezinq.Data.Objects.Services;
import com.lantevio.ezinq.Data.Objects.ShowDialog;
import com.lantevio.ezinq.Data.Objects.ToastDisplayFn;
import com.lantevio.ezinq.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click listener serves all three cards; onClick tells them apart only by the clicked view's
 * tag.
 */
public class ServicesActivity extends AppCompatActivity implements View.OnClickListener {

    View root;
    LayoutInflater layoutInflater;
    TextView actionBarTitle,actionBarSubtitle;
    ShowDialog showDialog;
    Dialog transparentLoader;
    /**
     * Filled only by a successful fetch; until then it is empty, so card clicks match nothing and
     * do nothing.
     */
    List<Services> servicesList;
    /**
     * Carries its own trailing space; the confirm message in collectPurchaseData adds one more
     * before the price.
     */
    private static String YUAN_ICON="¥ ";
    private static String WECHAT="example_wechat";
    /**
     * Compared with the integer message_type of the place_new_order reply; a value of 1 means the
     * order was created.
     */
    private static int SUCCESS_RETURN=1,DANGER_RETURN=5;
    /**
     * Services with these table ids count as the bundle: they are charged at their discount price
     * and are all selected by a click on a view tagged "bundle".
     */
    int[] bundleServiceTblIds={4,5};
    /**
     * Service ids the server lists under "cancels" and "have"; both stay null until a fetch
     * succeeds and are set to empty arrays when the reply lacks them, so placeDataOnUi never
     * passes null to containsInSimpleArray.
     */
    int[] cancels,haves;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and kept, because placeDataOnUi finds its text views through
        // root.
        root= LayoutInflater.from(this).inflate(R.layout.activity_services,null);
        setContentView(root);
        // Must come before fetchServices, which shows transparentLoader and appends to
        // servicesList; both are created here.
        initViews();
        fetchServices();
    }

    private void showProblemMessage(){
        ToastDisplayFn toastDisplayFn =new ToastDisplayFn(this,getString(R.string.problem),ToastDisplayFn.WARNING_MSG);
        toastDisplayFn.displayToastShort();
    }
    /**
     * Creates the shared list and loader and attaches this activity as the click listener of the
     * three cards.
     */
    private void initViews(){
        servicesList=new ArrayList<>();
        showDialog=new ShowDialog(this);
        transparentLoader=showDialog.getTransparentLoadingDialog();
        findViewById(R.id.first_card_view).setOnClickListener(this);
        findViewById(R.id.second_card_view).setOnClickListener(this);
        findViewById(R.id.third_card_view).setOnClickListener(this);
    }

    /**
     * Sends a fetch_services request built on the standard JSON from FormatValue. Only a reply
     * whose message_type is true and whose data array is non-empty fills the list and the arrays
     * and reaches placeDataOnUi; any other reply just hides the loader and leaves the cards
     * unfilled.
     */
    private void fetchServices(){
        JSONObject jsonObject=FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action","fetch_services");
        }catch (JSONException e){
            throw new RuntimeException(e);
        }
        // Shown before the request and dismissed first in both callbacks, so it closes whether the
        // call succeeds or fails.
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                transparentLoader.dismiss();
                try {
                    if (reply.getBoolean("message_type")){
                        JSONArray dataArr=reply.getJSONArray("data");
                        if (dataArr.length()>0){
                            // Appends without clearing; this is safe because each fresh activity
                            // instance starts with a new empty list from initViews.
                            for (int i=0;i<dataArr.length();i++){
                                JSONObject jsonObject1=dataArr.getJSONObject(i);
                                servicesList.add(Services.getServicesShopFromJsonObj(jsonObject1));
                            }
                            // Example: "cancels":[{"cancel_id":3}] gives cancels = {3}, so
                            // placeDataOnUi later marks service 3 as bought.
                            if (reply.has("cancels")&&reply.getJSONArray("cancels").length()>0){
                                JSONArray jsonArray=reply.getJSONArray("cancels");
                                cancels=new int[jsonArray.length()];
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject1=jsonArray.getJSONObject(i);
                                    cancels[i]=jsonObject1.getInt("cancel_id");
                                }
                            }else {
                                cancels=new int[0];
                            }

                            if (reply.has("have")&&reply.getJSONArray("have").length()>0){
                                JSONArray jsonArray=reply.getJSONArray("have");
                                haves=new int[jsonArray.length()];
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject1=jsonArray.getJSONObject(i);
                                    // Entries of "have" are read with the same "cancel_id" key as
                                    // the cancels entries.
                                    haves[i]=jsonObject1.getInt("cancel_id");
                                }
                            }else {
                                haves=new int[0];
                            }
                            // Called only after both arrays are assigned, since each card branch
                            // checks the service id against both.
                            placeDataOnUi();
                        }
                    }
                }catch (JSONException e){
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError volleyError) {
                transparentLoader.dismiss();
                showProblemMessage();
            }
        });
    }

    /**
     * Each service's table id picks its card. Ids 4 and 5 fill the bundle cards with discount
     * prices, and ids 2 and 3 fill the single cards with selling prices. Any other id is skipped.
     * A service found in cancels or haves gets both purchase flags set and its name drawn in the
     * negative color, which is what onClick later checks.
     */
    private void placeDataOnUi(){
        for (int i=0;i<servicesList.size();i++){
            Services service=servicesList.get(i);
            int serviceId=service.getServicesTblId();
            if (serviceId==4){
                //bundle start
                TextView nameTxt=root.findViewById(R.id.bundle_first_item_name);
                TextView bundlePrice=root.findViewById(R.id.bundle_first_price);
                TextView bundleTerm=root.findViewById(R.id.bundle_first_term);
                //term
                TextView bundleTermSentence = root.findViewById(R.id.bundle_every_year_payment_sentence);
                //yearly
                TextView bundleYearlyPayment=root.findViewById(R.id.bundle_every_year_payment);
                nameTxt.setText(service.getDisplayServiceName());
                bundlePrice.setText(YUAN_ICON+FormatValue.stripDouble(String.valueOf(service.getDiscountPrice())));
                bundleTerm.setText(service.getDisplayPerTime());
                bundleTermSentence.setText(getString(servicesList.get(i).getDisplayTermSentence()));
                // Sums the discount prices of services 4 and 5, whatever their order in the list;
                // for example 300.0 and 200.0 give 500.0, which is shown after the yuan prefix.
                double total=0.0;
                for (int j=0;j<servicesList.size();j++){
                    int id=servicesList.get(j).getServicesTblId();
                    if (id==4||id==5){
                        total +=servicesList.get(j).getDiscountPrice();
                    }
                }
                bundleYearlyPayment.setText(YUAN_ICON+FormatValue.stripDouble(String.valueOf(total)));

                // Both flags are set together; onClick refuses a purchase if either one is true.
                if (FormatValue.containsInSimpleArray(cancels,serviceId)||FormatValue.containsInSimpleArray(haves,serviceId)){
                    service.setAlreadyBought(true);
                    service.setAnotherItemInclude(true);
                    nameTxt.setTextColor(getColor(R.color.negative_color));
                }

                //bundle end

            }else if (serviceId==5){
                TextView nameTxt=root.findViewById(R.id.bundle_second_item_name);
                TextView bundlePrice=root.findViewById(R.id.bundle_second_price);
                TextView bundleTerm=root.findViewById(R.id.bundle_second_term);

                nameTxt.setText(service.getDisplayServiceName());
                bundlePrice.setText(YUAN_ICON+FormatValue.stripDouble(String.valueOf(service.getDiscountPrice())));
                bundleTerm.setText(service.getDisplayPerTime());

                if (FormatValue.containsInSimpleArray(cancels,serviceId)||FormatValue.containsInSimpleArray(haves,serviceId)){
                    service.setAlreadyBought(true);
                    service.setAnotherItemInclude(true);
                    nameTxt.setTextColor(getColor(R.color.negative_color));
                }
            }else if (serviceId==2){
                TextView nameTxt=root.findViewById(R.id.under_10000_img_item_name);
                TextView bundlePrice=root.findViewById(R.id.under_10000_img_price);
                TextView bundleTerm=root.findViewById(R.id.under_10000_img_term);
                //termSentence
                TextView  underSentence = root.findViewById(R.id.under_10000_img_every_year_payment_sentence);
                //yearly
                TextView underYearlyPayment=root.findViewById(R.id.under_10000_img_every_year_payment);
                nameTxt.setText(service.getDisplayServiceName());
                bundlePrice.setText(YUAN_ICON+FormatValue.stripDouble(String.valueOf(service.getSellingPrice())));
                bundleTerm.setText(service.getDisplayPerTime());
                underSentence.setText(getString(servicesList.get(i).getDisplayTermSentence()));
                // The yearly line shows the extension price, while the main price line above shows
                // the selling price.
                underYearlyPayment.setText(YUAN_ICON+FormatValue.stripDouble(String.valueOf(service.getExtensionPrice())));

                if (FormatValue.containsInSimpleArray(cancels,serviceId)||FormatValue.containsInSimpleArray(haves,serviceId)){
                    service.setAlreadyBought(true);
                    service.setAnotherItemInclude(true);
                    nameTxt.setTextColor(getColor(R.color.negative_color));
                }
            }else if (serviceId==3){

                TextView nameTxt=root.findViewById(R.id.hook_website_item_name);
                TextView bundlePrice=root.findViewById(R.id.hook_website_price);
                TextView bundleTerm=root.findViewById(R.id.hook_website_term);
                //yearSentence
                TextView hookYearSentence=root.findViewById(R.id.hook_website_every_year_payment_sentence);
                //yearly
                TextView yourYearlyPayment=root.findViewById(R.id.hook_website_every_year_payment);
                nameTxt.setText(service.getDisplayServiceName());
                bundlePrice.setText(YUAN_ICON+FormatValue.stripDouble(String.valueOf(service.getSellingPrice())));
                bundleTerm.setText(service.getDisplayPerTime());
                hookYearSentence.setText(getString(servicesList.get(i).getDisplayTermSentence()));
                // Same layout as service 2: the selling price is the main price and the extension
                // price is the yearly payment.
                yourYearlyPayment.setText(YUAN_ICON+FormatValue.stripDouble(String.valueOf(service.getExtensionPrice())));
                if (FormatValue.containsInSimpleArray(cancels,serviceId)||FormatValue.containsInSimpleArray(haves,serviceId)){
                    service.setAlreadyBought(true);
                    service.setAnotherItemInclude(true);
                    nameTxt.setTextColor(getColor(R.color.negative_color));
                }
            }
        }
    }

    /**
     * A view tagged "bundle" acts on every service whose id is 4 or 5; any other tag is compared
     * with each service id as a string, so a tag of "2" selects only service 2. A flagged service
     * shows the no-need-to-purchase dialog, and an unflagged one goes to collectPurchaseData.
     */
    @Override
    public void onClick(View view) {
        JSONArray productData = new JSONArray();
        if (view.getTag().equals("bundle")) {
            for (Services services : servicesList) {
                // Each bundle member is checked on its own. Each unbought member adds its entry
                // and opens its own confirm dialog. All of them share productData, but confirming
                // a dialog sends only the entry of that dialog's service.
                if (FormatValue.containsInSimpleArray(bundleServiceTblIds,services.getServicesTblId())){
                    if (services.isAlreadyBought() || services.isAnotherItemInclude()) {
                        displayNoNeedToPurchaseWarning();
                    }else {
                        collectPurchaseData(services,productData);
                    }
                }
            }
        }else {
            for (Services services : servicesList) {
                if (view.getTag().equals(String.valueOf(services.getServicesTblId()))) {
                    if (services.isAlreadyBought() || services.isAnotherItemInclude()) {
                        displayNoNeedToPurchaseWarning();
                    }else {
                        collectPurchaseData(services,productData);
                    }
                }
            }
        }
    }

    private void displayNoNeedToPurchaseWarning(){
        ShowDialog showDialog=new ShowDialog(this,getString(R.string.no_need_purchase), 2);
        showDialog.getDialog(getString(R.string.information)).show();
    }
    /**
     * Builds one order entry for the service, appends it to the caller's array and opens a yes/no
     * confirm dialog. The price field and the price in the message use the discount price for
     * bundle ids 4 and 5 and the selling price otherwise, while both raw prices are always sent as
     * discount_price and s_price.
     */
    private void collectPurchaseData(Services services,JSONArray jsonArray){
        int serviceTblId=services.getServicesTblId();
        JSONObject jsonObject=new JSONObject();
        String price;
        try {
            // serviceTblId above holds the same value; both are read from the service object.
            jsonObject.put("service_id",services.getServicesTblId());
            jsonObject.put("product_name",services.getServiceName());
            jsonObject.put("s_name_id",services.getServiceNameId());
            if (FormatValue.containsInSimpleArray(bundleServiceTblIds,serviceTblId)){
                jsonObject.put("price",services.getDiscountPrice());
                price=FormatValue.stripDouble(String.valueOf(services.getDiscountPrice()));
            }else {
                jsonObject.put("price",services.getSellingPrice());
                price=FormatValue.stripDouble(String.valueOf(services.getSellingPrice()));
            }
            jsonObject.put("term",services.getServiceTerm());
            jsonObject.put("time_lapse",services.getTimeLapse());
            jsonObject.put("clear_term",services.getClearTerm());
            jsonObject.put("bundle",services.getBundle());
            jsonObject.put("discount_price",services.getDiscountPrice());
            jsonObject.put("s_price",services.getSellingPrice());

            jsonArray.put(jsonObject);
        }catch (JSONException e){
            throw new RuntimeException(e);
        }

        // Four lines: the warning text, the service name, the term sentence and the price. The
        // display getters return string resource ids, which is why each one passes through
        // getString.
        String message= getString(R.string.confirm_purchase_service_warn)+System.lineSeparator();
        message +=getString(services.getDisplayServiceName())+System.lineSeparator();
        message += getString(services.getDisplayTermSentence())+System.lineSeparator();
        message += YUAN_ICON+" "+price;
        ShowDialog showDialog=new ShowDialog(this,message,2);
        Dialog dialog=showDialog.getTwoBtnDialog(R.string.information,R.string.no,R.string.yes);
        // Looked up by id in the dialog built by getTwoBtnDialog and wired only after
        // dialog.show().
        Button cancelBtn=dialog.findViewById(R.id.dialogCloseBtn);
        Button okBtn=dialog.findViewById(R.id.dialogConfirmBtn);
        dialog.show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "No" only closes the dialog; the entry stays in the shared array but is never
                // sent.
                dialog.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Wraps this dialog's own entry in a new array, so confirming one bundle member
                // orders only that service and not its siblings from the shared array.
                placeNewOrder(new JSONArray().put(jsonObject));
            }
        });
    }

    /**
     * Sends a place_new_order request with payment_type 1. When message_type is 1, each order_info
     * item is matched to the product entries by service_type_id equal to service_id, and its
     * order_no and privilege_id are written into those entries in place. The enriched array then
     * goes to sendEmailForPayment; any other message_type hides the loader and shows nothing.
     */
    private void placeNewOrder(JSONArray productData){
        JSONObject jsonObject=FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action","place_new_order");
            jsonObject.put("product_data",productData);
            jsonObject.put("payment_type",1);
        }catch (JSONException e){
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                transparentLoader.dismiss();
                try {
                    if (reply.getInt("message_type")==SUCCESS_RETURN){
                        JSONArray orderInfo=reply.getJSONArray("order_info");
                        for (int i=0;i<orderInfo.length();i++){
                            JSONObject jsonObject1=orderInfo.getJSONObject(i);
                            int type=jsonObject1.getInt("service_type_id");
                            // Example: an order_info item {service_type_id:2, order_no:"A",
                            // privilege_id:7} adds order_no "A" and privilege_id 7 to the entry
                            // whose service_id is 2; entries with no matching item are passed on
                            // unchanged.
                            for (int j=0;j<productData.length();j++){
                                JSONObject jsonObject2=productData.getJSONObject(j);
                                int id=jsonObject2.getInt("service_id");
                                if (type==id){
                                    String orderNo=jsonObject1.getString("order_no");
                                    int privilegeId=jsonObject1.getInt("privilege_id");
                                    jsonObject2.put("order_no",orderNo);
                                    jsonObject2.put("privilege_id",privilegeId);
                                }
                            }
                        }

                        // Runs inside this success callback, so payment is reported only after the
                        // order numbers are attached.
                        sendEmailForPayment(productData);
                    }
                }catch (JSONException e){
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailureFn(VolleyError volleyError) {
                transparentLoader.dismiss();
                showProblemMessage();
            }
        });
    }

    /**
     * Sends an inform_payment request with the enriched product entries. Any successful reply,
     * whatever its content, shows a thank-you dialog carrying the WeChat id.
     */
    private void sendEmailForPayment(JSONArray productData){
        JSONObject jsonObject=FormatValue.getStandardJson(this);
        try {
            jsonObject.put("action","inform_payment");
            jsonObject.put("product_data",productData);
        }catch (JSONException e){
            throw new RuntimeException(e);
        }
        transparentLoader.show();
        ConnectionRequest.connectToServerNoErrorDisplay(this, jsonObject, new ConnectionRequest.OnGetReplyFromServer() {
            @Override
            public void onSuccessFn(JSONObject reply) {
                transparentLoader.dismiss();
                String message=getString(R.string.thank_for_purchase)+System.lineSeparator();
                message +=getString(R.string.wechat_id)+" : "+WECHAT;
                ShowDialog showDialog=new ShowDialog(ServicesActivity.this,message,2);
                // The OK button is looked up by the id dialogOk in the dialog returned here, after
                // it is built.
                final Dialog dialog=showDialog.getDialogWithBtnClickListener(getString(R.string.information));
                Button okBtn=dialog.findViewById(R.id.dialogOk);
                dialog.show();

                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Rebuilds the activity, so onCreate and fetchServices run again and the
                        // cards reflect the server's new cancels and have lists.
                        recreate();
                    }
                });
            }

            @Override
            public void onFailureFn(VolleyError volleyError) {
                // A failure here comes after the order was already placed; the user sees only the
                // generic problem toast.
                transparentLoader.dismiss();
                showProblemMessage();
            }
        });
    }
}
