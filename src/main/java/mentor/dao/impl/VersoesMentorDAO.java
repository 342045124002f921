package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoBDVersao;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;
import com.touchcomp.basementor.model.vo.VersoesMentor;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.gui.frame.framework.aboutmentor.VersaoURL;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class VersoesMentorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return VersoesMentor.class;
    }

    private Session session() {
        return CoreBdUtil.getInstance().getSession();
    }

    /**
     * Every published version as a VersaoURL (code, sub-code, page address), oldest first.
     */
    public List findInfoTodasVersoes() {
        Query q = session().createQuery("select v.codigo, v.subCodigo, v.url from VersoesMentor v order by v.codigo, v.subCodigo");
        List versoes = new ArrayList();
        for (Object o : q.list()) {
            Object[] v = (Object[]) o;
            versoes.add(new VersaoURL((Integer) v[0], (Integer) v[1], (String) v[2]));
        }
        return versoes;
    }

    /**
     * The newest published version above the given code, null when there is none.
     */
    public VersoesMentor findNovasVersoesMentor(Long codigoAtual) {
        Query q = session().createQuery("from VersoesMentor v where v.codigo > :codigo order by v.codigo desc, v.subCodigo desc");
        q.setInteger("codigo", codigoAtual.intValue());
        q.setMaxResults(1);
        return (VersoesMentor) q.uniqueResult();
    }

    /**
     * The closed version (with a closing date) with the highest code, null when none is closed.
     */
    public VersaoMentor findUltimaVersaoFechada() {
        Query q = session().createQuery("from VersaoMentor v where v.dataFechamento is not null order by v.codigo desc");
        q.setMaxResults(1);
        return (VersaoMentor) q.uniqueResult();
    }

    /**
     * The open version (no closing date) with the lowest code, null when none is open.
     */
    public VersaoMentor findProximaVersao() {
        Query q = session().createQuery("from VersaoMentor v where v.dataFechamento is null order by v.codigo");
        q.setMaxResults(1);
        return (VersaoMentor) q.uniqueResult();
    }

    /**
     * The control record that delivers the version for the database type, null when there is
     * none.
     */
    public VersaoMentorControle findVersaoMentorTipoBD(VersaoMentor versaoMentor, TipoBDVersao tipoBD) {
        Query q = session().createQuery("from VersaoMentorControle v where v.versaoDisponibilizada = :versao and v.tipoBdVersao = :tipo "
                + "order by v.identificador desc");
        q.setEntity("versao", versaoMentor);
        q.setEntity("tipo", tipoBD);
        q.setMaxResults(1);
        return (VersaoMentorControle) q.uniqueResult();
    }
}
