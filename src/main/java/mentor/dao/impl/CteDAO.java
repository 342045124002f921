package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.Date;
import java.util.List;
import java.util.Random;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.nfe.UtilityNFe;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class CteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Cte.class;
    }

    /**
     * The tomador of the latest CT-e issued for this sender/receiver pair, null when there is
     * none.
     */
    public Object findUltimoTomadorPoRemDest(RemetenteDestinatarioFrete remDest) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select c.clienteTomador from Cte c where c.identificador = "
                + "(select max(c2.identificador) from Cte c2 where c2.remetenteDestinatario = :remDest)");
        q.setEntity("remDest", remDest);
        return q.uniqueResult();
    }

    /**
     * A CT-e not numbered yet takes the next number of its company and series (the series of its
     * nature of operation, "0" when it has none) and its access key: state, year and month of
     * issue, the company's CNPJ, model 57, series, number, emission type, the random code and the
     * modulo 11 check digit.
     */
    public void numerarCte(Cte cte) {
        if (cte.getNumero() != null) {
            return;
        }
        if (cte.getSerie() == null || cte.getSerie().trim().isEmpty()) {
            cte.setSerie("0");
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select max(c.numero) from Cte c where c.empresa = :empresa and c.serie = :serie");
        q.setEntity("empresa", cte.getEmpresa());
        q.setString("serie", cte.getSerie());
        Long ultimo = (Long) q.uniqueResult();
        cte.setNumero(ultimo == null ? 1L : ultimo + 1);
        if (cte.getCodChaveAcesso() == null) {
            cte.setCodChaveAcesso(new Random().nextInt(100000000));
        }
        if (cte.getDataEmissao() == null) {
            cte.setDataEmissao(new Date());
        }
        String tpEmis = cte.getPeriodoEmissaoCte() != null && cte.getPeriodoEmissaoCte().getTipoEmissaoCTe() != null
                ? cte.getPeriodoEmissaoCte().getTipoEmissaoCTe().getCodigo() : "1";
        String base = cte.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge()
                + DateUtil.dateToStr(cte.getDataEmissao(), "yyMM")
                + String.format("%14s", cte.getEmpresa().getPessoa().getComplemento().getCnpj().replaceAll("\\D", "")).replace(' ', '0')
                + "57" + String.format("%03d", Integer.parseInt(cte.getSerie().trim()))
                + String.format("%09d", cte.getNumero()) + tpEmis + String.format("%08d", cte.getCodChaveAcesso());
        cte.setDigitoVerificador(UtilityNFe.digitoModulo11(base));
        cte.setChaveCte(base + cte.getDigitoVerificador());
    }

    /**
     * The logged company's CT-e with the highest identifier, null when it has none.
     */
    public Object findUltimoRegistroCte() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from Cte c where c.identificador = "
                + "(select max(c2.identificador) from Cte c2 where c2.empresa = :empresa)");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.uniqueResult();
    }

    /**
     * True when another CT-e of the same tomador and type already carries the NF-e with this key.
     * A null idCte compares against every CT-e.
     */
    public Boolean existeNotaTomadorChaveNFe(UnidadeFatCliente tomador, String chaveNFe, Long idCte, TipoCTE tipoCte) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select count(c) from Cte c inner join c.cteNfe n where c.clienteTomador = :tomador "
                + "and n.chaveNFe = :chaveNFe and c.tipoCte = :tipoCte";
        if (idCte != null) {
            hql += " and c.identificador <> :idCte";
        }
        Query q = s.createQuery(hql);
        q.setEntity("tomador", tomador);
        q.setString("chaveNFe", chaveNFe);
        q.setEntity("tipoCte", tipoCte);
        if (idCte != null) {
            q.setLong("idCte", idCte);
        }
        Long n = (Long) q.uniqueResult();
        return n != null && n > 0;
    }

    /**
     * Stores the status, reason and cancellation protocol that the authority's answer put in the
     * CT-e's info.
     */
    public void atualizarCancelamentoCTe(Cte cte) throws ExceptionDatabase {
        saveOrUpdate(cte.getCteInfo());
    }

    public void updateCteFaturaCte(Long idCte, Long idFaturaCte) {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("update cte set id_fatura_cte = :idFaturaCte where id_cte = :idCte");
        q.setLong("idFaturaCte", idFaturaCte);
        q.setLong("idCte", idCte);
        q.executeUpdate();
    }

    /**
     * The company's CT-e with this series and number (any company's when none is given), null
     * when there is none.
     */
    public Cte buscarCte(String serie, Long numero, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The CT-e data maintenance screen searches with no company: any company's CT-e then.
        Query q = s.createQuery("from Cte c where c.serie = :serie and c.numero = :numero"
                + (empresa != null ? " and c.empresa = :empresa" : "") + " order by c.identificador");
        q.setString("serie", serie);
        q.setLong("numero", numero);
        if (empresa != null) {
            q.setEntity("empresa", empresa);
        }
        q.setMaxResults(1);
        return (Cte) q.uniqueResult();
    }

    public Cte buscarCteEmpresa(String serie, Long numero, Empresa empresa) {
        return buscarCte(serie, numero, empresa);
    }

    /**
     * The CT-e's log entries in the order they were written.
     */
    public List buscarLogCte(Cte cte) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from LogCte l where l.cte = :cte order by l.identificador");
        q.setEntity("cte", cte);
        return q.list();
    }

    /**
     * CT-e whose tomador has this CNPJ.
     */
    public List buscarCteCnpjCliente(String cnpj) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from Cte c where c.clienteTomador.cliente.pessoa.complemento.cnpj = :cnpj order by c.identificador");
        q.setString("cnpj", cnpj);
        return q.list();
    }

    /**
     * The logged company's CT-e with this number.
     */
    public List buscarCteNumeroCte(Long numero) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from Cte c where c.numero = :numero and c.empresa = :empresa order by c.identificador");
        q.setLong("numero", numero);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.list();
    }

    /**
     * The logged company's CT-e insertion flag, 0 when unset.
     */
    public Integer verifInsertCte() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select o.controleInsercaoCte from OpcoesFaturamentoTransp o where o.empresa = :empresa");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setMaxResults(1);
        Short flag = (Short) q.uniqueResult();
        return flag == null ? 0 : flag.intValue();
    }

    public void modifFlagControleInsercaoCte(Short flag) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("update OpcoesFaturamentoTransp o set o.controleInsercaoCte = :flag where o.empresa = :empresa");
        q.setShort("flag", flag);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.executeUpdate();
    }


    /**
     * The company's CT-e carrying a note with this number: a note typed in (cteNf) or an NF-e whose
     * access key holds the number (positions 26 to 34).
     */
    public List findCTePorNumeroNota(Integer numeroNota, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct c from Cte c left join c.cteNf nf left join c.cteNfe nfe where c.empresa = :empresa "
                + "and (nf.numero = :numero or substring(nfe.chaveNFe, 26, 9) = :numeroChave) order by c.identificador");
        q.setEntity("empresa", empresa);
        q.setLong("numero", numeroNota.longValue());
        q.setString("numeroChave", String.format("%09d", numeroNota));
        return q.list();
    }

    /**
     * The CT-e with this access key, null when there is none.
     */
    public Cte findCTePorChave(String chaveCte) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from Cte c where c.chaveCte = :chave order by c.identificador desc");
        q.setString("chave", chaveCte);
        q.setMaxResults(1);
        return (Cte) q.uniqueResult();
    }
}
