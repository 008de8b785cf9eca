/*
 * Routes native callbacks into the view. onEvent forwards them as command 6038 only while
 * eventMode is 1. onMessage parses base info, code chains or quotes through view.stockData, or
 * tells pads[0] to refresh with command 4045. Both methods always return 0, and unlisted message
 * codes are only logged.
 */
package com.jalrovel.qh.stock;

import com.jalrovel.qh.utils.Log;

public final class MessageHandler {
    final EComView view;

    public MessageHandler(EComView view) {this.view = view;}

    public final int onEvent(int eventCode, int param) {
        if (StockConfig.eventMode == 1) {
            view.dispatchCommand(6038, eventCode, param);
        }
        return 0;
    }

    public final int onMessage(short msgType) {
        Log.i("control back", "消息回调进来:" + msgType);

        switch (msgType) {
            case 4200:
                view.stockData.parseBaseInfo();
                break;

            case 4201:
                // Downloads market 0 before market 1, in pages. Each parse adds its count to the
                // running offset, and the next request continues from there. For example, with
                // market0Count 100, szRecv 80 and a page of 20, szRecv reaches 100, and the next
                // request switches to market 1 at shRecv.
                if (view.szRecv < StockDataManager.baseInfo.market0Count) {
                    view.szRecv += view.stockData.parseCodeChain((short) 0, (short) view.szRecv);
                    view.stockData.requestCodeChain(
                            view.szRecv < StockDataManager.baseInfo.market0Count ? (short) 0 : 1,
                            (short) (view.szRecv < StockDataManager.baseInfo.market0Count ? view.szRecv : view.shRecv));
                } else if (view.shRecv < StockDataManager.baseInfo.market1Count) {
                    view.shRecv += view.stockData.parseCodeChain((short) 1, (short) view.shRecv);
                    // Market 1 stops requesting once its count is reached. No further code-chain
                    // request follows.
                    if (view.shRecv < StockDataManager.baseInfo.market1Count) {
                        view.stockData.requestCodeChain((short) 1, (short) view.shRecv);
                    }
                }
                break;

            case 4202:
                // Type 266 fills StockConfig.simHqInfos. Type 267 fills view.quotes and notifies
                // pads.
                if (StockConfig.currentQuote.type == 266) {
                    view.stockData.parseQuotes(StockConfig.simHqInfos);
                } else if (StockConfig.currentQuote.type == 267) {
                    short recvCount = (short) view.stockData.parseQuotes(view.quotes);

                    // Bounded by both the parsed count and the array length, so a count larger
                    // than quotes cannot index past it.
                    for (int i = 0; i < recvCount && view.quotes.length != i; i++) {
                        int stockIndex = view.stockData.getGlobalIndex(
                                view.quotes[i].setcode, view.quotes[i].code);
                        // With the bound j <= 0, only pads[0] is notified for each received stock.
                        for (int j = 0; j <= 0; j++) {
                            if (view.pads[j] != null) {
                                view.pads[j].handleCommand(4046, stockIndex, 0);
                            }
                        }
                    }
                }
                break;

            case 4203:
                for (int i = 0; i <= 0; i++) {
                    if (view.pads[i] != null && view.pads[i].blockType == 265) {
                        view.pads[i].handleCommand(4045, 0, 0);
                        break;
                    }
                }
                break;

            case 4204:
                for (int i = 0; i <= 0; i++) {
                    if (view.pads[i] != null && view.pads[i].blockType == 262) {
                        view.pads[i].handleCommand(4045, 0, 0);
                        break;
                    }
                }
                break;

            case 4205:
                // Integer division picks the slot: types 259 through 517, including 266 and 267,
                // map to index 0, and 518 maps to 1. A type below 259 gives index -1 and throws.
                if (view.pads[(StockConfig.currentQuote.type / 259) - 1] != null) {
                    view.pads[(StockConfig.currentQuote.type / 259) - 1].handleCommand(4045, 0, 0);
                }
                break;

            case 4206:
                // Like 4203 and 4204, this only checks pads[0] and sends 4045 when its blockType
                // matches.
                for (int i = 0; i <= 0; i++) {
                    if (view.pads[i] != null && view.pads[i].blockType == 260) {
                        view.pads[i].handleCommand(4045, 0, 0);
                        break;
                    }
                }
                break;

            case 4207:
                for (int i = 0; i <= 0; i++) {
                    if (view.pads[i] != null && view.pads[i].blockType == 261) {
                        view.pads[i].handleCommand(4045, 0, 0);
                        break;
                    }
                }
                break;
        }
        return 0;
    }
}
