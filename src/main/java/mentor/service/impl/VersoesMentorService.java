/*
 * Answers two version lookups by reading typed attributes out of the request context and handing
 * them to the versions DAO. One asks for the versions newer than a given code, and the other for
 * the control record of a version paired with a database type.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.TipoBDVersao;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;
import com.touchcomp.basementor.model.vo.VersoesMentor;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class VersoesMentorService extends Service {

    /**
     * The values match the method names below, so both must change together.
     */
    public static final String FIND_NOVAS_VERSOES_MENTOR = "findNovasVersoesMentor";
    public static final String FIND_VERSAO_TIPOBD = "findVersaoTipoBD";

    public VersoesMentor findNovasVersoesMentor(CoreRequestContext request) {
        // The caller must store a Long under "versaoAtual", or this cast throws ClassCastException
        // before the DAO is reached.
        Long codigo = (Long) request.getAttribute("versaoAtual");

        VersoesMentor novaVersao = DAOFactory.getInstance().getVersoesMentorDAO().findNovasVersoesMentor(codigo);
        return novaVersao;
    }

    public VersaoMentorControle findVersaoTipoBD(CoreRequestContext request) {
        // Both attributes must hold these exact types under these keys, or the casts fail.
        TipoBDVersao tipoBD = (TipoBDVersao) request.getAttribute("tipoBD");
        VersaoMentor versaoMentor = (VersaoMentor) request.getAttribute("versaoMentor");

        return DAOFactory.getInstance().getVersoesMentorDAO().findVersaoMentorTipoBD(versaoMentor, tipoBD);
    }

}
