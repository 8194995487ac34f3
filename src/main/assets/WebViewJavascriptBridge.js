// Page side of the app's JS bridge: WebViewJavascriptBridge.callHandler/registerHandler over the AndroidBridge interface.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var handlers = {};
    var callbacks = {};
    var uniqueId = 1;

    function asString(data) {
        if (data === undefined || data === null) {
            return null;
        }
        return typeof data === 'string' ? data : JSON.stringify(data);
    }

    window.WebViewJavascriptBridge = {
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        callHandler: function (name, data, responseCallback) {
            var callbackId = null;
            if (responseCallback) {
                callbackId = 'js_cb_' + (uniqueId++);
                callbacks[callbackId] = responseCallback;
            }
            AndroidBridge.send(name, asString(data), callbackId);
        },
        _handleResponseFromNative: function (callbackId, data) {
            var callback = callbacks[callbackId];
            delete callbacks[callbackId];
            if (callback) {
                callback(data);
            }
        },
        _handleMessageFromNative: function (name, data, callbackId) {
            var handler = handlers[name];
            if (!handler) {
                return;
            }
            handler(data, function (responseData) {
                if (callbackId) {
                    AndroidBridge.response(callbackId, asString(responseData));
                }
            });
        }
    };

    var event = document.createEvent('Events');
    event.initEvent('WebViewJavascriptBridgeReady');
    event.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(event);
})();
