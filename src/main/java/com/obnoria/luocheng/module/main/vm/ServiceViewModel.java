package com.obnoria.luocheng.module.main.vm;

import android.content.Context;
import android.content.Intent;

import com.obnoria.luocheng.module.login.v.LoginActivity;
import com.obnoria.luocheng.module.service.v.DeptActivity;
import com.obnoria.luocheng.module.service.v.DiscloseActivity;
import com.obnoria.luocheng.module.service.v.PolicyQueryActivity;
import com.obnoria.luocheng.module.service.v.VoteActActivity;
import com.obnoria.luocheng.module.service.v.WorkProcessActivity;
import com.obnoria.luocheng.module.web.v.WebPageActivity;
import com.obnoria.luocheng.util.LoginHelp;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

public class ServiceViewModel extends BaseViewModel {
    public ServiceViewModel(Context context) {
        super(context);
    }

    public BindingCommand onPolicyQueryCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            startActivity(PolicyQueryActivity.class);
        }
    });

    public BindingCommand onOrganizationStructureCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            startActivity(DeptActivity.class);
        }
    });

    public BindingCommand onWorkProcessCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            startActivity(WorkProcessActivity.class);
        }
    });

    public BindingCommand onDiscloseCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (!LoginHelp.isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(DiscloseActivity.class);
            }
        }
    });

    public BindingCommand onVoteActCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (!LoginHelp.isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(VoteActActivity.class);
            }
        }
    });

    public BindingCommand onExpressQueryCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            Intent intent = new Intent(context, WebPageActivity.class);
            intent.putExtra("data", "https://m.kuaidi100.com/");
            context.startActivity(intent);
        }
    });

    public BindingCommand onRailwayTicketQueryCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            Intent intent = new Intent(context, WebPageActivity.class);
            intent.putExtra("data", "http://kuai.nuomi.com/webapp/train/index.html?us=tr_wise_tit&ala_adapt=iphone");
            context.startActivity(intent);
        }
    });

    public BindingCommand onWeatherReportCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            Intent intent = new Intent(context, WebPageActivity.class);
            intent.putExtra("data", "http://www.county-news.example/weather.html");
            context.startActivity(intent);
        }
    });
}
