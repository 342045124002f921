/*
 * Finishes start-up once a user has logged in. afterLogin first applies the company time zone and
 * builds the main frame singleton. It then shows the update-status dialog when the installed
 * version codes differ upward from the recorded ones, and registers an e-mail interceptor built
 * from the active e-mail configurations. Only after these steps does it show the main frame and
 * start its validation. The installed codes come from LocalProperties and are compared with, then
 * written into, MentorProperties.
 */
package mentor.auxmain;

import com.touchcomp.basementor.model.vo.ConfigEmailObject;

import java.util.List;
import java.util.TimeZone;

import mentor.gui.frame.framework.aboutmentor.ShowStatusAtualizacaoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.util.properties.MentorProperties;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.interceptor.MentorInterceptor;
import mentorcore.database.mentor.interceptor.impl.EmailInterceptor;
import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.LocalProperties;
import mentorcore.service.CoreService;

public class AuxMainAfterLogin {

    public static void afterLogin() throws Exception {
        setFusoHorario();
        //Cria a instancia do MainFrame antes de exibir os dados de atualizacao
        MainFrame.getInstance();
        showDadosAtualizacao();
        initConfigLogEmail();
        MainFrame.getInstance().setVisible(true);
        MainFrame.getInstance().iniciarValidacao();
    }

    private static void setFusoHorario() {
        // Does nothing when no company is logged in. A zone is applied only when the time-zone
        // type is 1 and a zone is set.
        if (StaticObjects.getLogedEmpresa() == null) {
            return;
        }
        if ((StaticObjects.getLogedEmpresa().getEmpresaDados().getTipoFusoHorario() != null)
                && (StaticObjects.getLogedEmpresa().getEmpresaDados().getTipoFusoHorario() == 1)) {
            if (StaticObjects.getLogedEmpresa().getEmpresaDados().getFusoHorario() != null) {
                System.setProperty("user.timezone", StaticObjects.getLogedEmpresa().getEmpresaDados().getFusoHorario().getCodigo());
                // The same zone code sets user.timezone and, prefixed with "GMT", the JVM default;
                // for example, a code of "-03:00" gives GMT-03:00.
                TimeZone.setDefault(TimeZone.getTimeZone("GMT" + StaticObjects.getLogedEmpresa().getEmpresaDados().getFusoHorario().getCodigo()));
            }
        }
    }

    private static void showDadosAtualizacao() {
        String codigoVersaoAtual = LocalProperties.getInstance().getCodigoVersao();
        String subCodigoVersaoAtual = LocalProperties.getInstance().getSubCodigoVersao();

        String codigoVersao = MentorProperties.getInstance().getCodigoVersao();
        String subCodigoVersao = MentorProperties.getInstance().getSubCodigoVersao();

        // The dialog shows when the recorded major code is missing, when any other code is
        // missing, when the installed major code is greater, or otherwise when the installed sub
        // code is greater. For example, installed 5/2 against recorded 5/1 shows it, and 5/1
        // against 5/1 does not. A non-numeric code makes new Integer throw NumberFormatException
        // out of afterLogin.
        boolean show = false;
        if (codigoVersao == null) {
            show = true;
        } else if ((subCodigoVersao == null) || (subCodigoVersaoAtual == null) || (codigoVersaoAtual == null)) {
            show = true;
        } else {
            if (new Integer(codigoVersaoAtual) > new Integer(codigoVersao)) {
                show = true;
            } else {
                if (new Integer(subCodigoVersaoAtual) > new Integer(subCodigoVersao)) {
                    show = true;
                }
            }
        }

        if (show) {
            ShowStatusAtualizacaoFrame.showDialog();
        }
        // Missing installed codes are stored as "1", so MentorProperties never receives null here.
        if (codigoVersaoAtual == null) {
            codigoVersaoAtual = "1";
        }
        if (subCodigoVersaoAtual == null) {
            subCodigoVersaoAtual = "1";
        }

        MentorProperties.getInstance().setSubCodigoVersao(subCodigoVersaoAtual);
        MentorProperties.getInstance().setCodigoVersao(codigoVersaoAtual);
    }
    private static void initConfigLogEmail() throws ExceptionService {
        // Loads the e-mail configurations whose ativo field is 1 and hands that list to a new
        // EmailInterceptor added to the shared MentorInterceptor.
        List<ConfigEmailObject> ret = (List) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOConfigEmailObject(), "ativo", (short) 1, 0, null, true);
        MentorInterceptor.getInstance().addInterceptor(new EmailInterceptor(ret));
    }

}
