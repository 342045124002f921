package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

public class DAORelPessoaContato extends CoreBaseDAO {

    /**
     * The row of an open scheduling of the relationship screen, keyed as AgendRelContTableModel
     * reads it.
     */
    private static final String AGENDAMENTO = "select new map(r.identificador as ID_RELACIONAMENTO, r.nrProtocolo as NR_PROTOCOLO, "
            + "p.descricao as PROCEDENCIA, r.prioridade as PRIORIDADE, v.descricao as VERSAO, pu.nome as USUARIO_RELACIONAMENTO, "
            + "l.dataAgendamento as DATA_AGENDAMENTO, pa.nome as USUARIO_AGEND, pc.nome as CLIENTE, "
            + "r.dataPrevFinalizacao as DATA_PREV_FINALIZACAO, r.assunto as ASSUNTO) "
            + "from RelPessoaContatoLog l join l.relPessoaContato r left join r.procedenciaSolicitacaoContato p "
            + "left join r.versaoAtual v left join r.usuario u left join u.pessoa pu left join l.usuarioAgendamento ua "
            + "left join ua.pessoa pa left join r.clienteContSistemas c left join c.tomadorPrestadorRps t left join t.pessoa pc "
            + "where coalesce(r.finalizado, 0) = 0 and coalesce(l.finalizado, 0) = 0 ";

    @Override
    public Class getVOClass() {
        return RelPessoaContato.class;
    }

    /**
     * The protocol number after the highest one given, 1 for the first relationship.
     */
    public Long findProximoNrProtocolo() {
        Long ultimo = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(r.nrProtocolo) from RelPessoaContato r").uniqueResult();
        return ultimo == null ? 1L : ultimo + 1;
    }

    /**
     * The open schedulings of open relationships in the period (each bound left open when null):
     * tipoPesq 0 those under the user's responsibility, otherwise those scheduled for the user; the
     * relationships whose origin is a suggestion only when sugestao is 1.
     */
    public List findRelacionadosAbertos(Date dataIn, Date dataFim, ClassificacaoMarketing cl, Usuario u, Short tipoPesq, Short sugestao) {
        String usuario = (tipoPesq != null && tipoPesq == 0) ? "r.usuarioResponsavel = :usuario" : "l.usuarioAgendamento = :usuario";
        boolean sugestoes = (sugestao != null && sugestao == 1);
        Query q = agendamentos("and " + usuario + (sugestoes ? " " : " and coalesce(p.sugestao, 0) <> 1 "), dataIn, dataFim, cl);
        q.setEntity("usuario", u);
        return q.list();
    }

    /**
     * The open schedulings of the marketing relationships in the period: those scheduled for the
     * user, or for anyone of the user's sector when filtrarSetor is 1.
     */
    public List findRelacionadosMarketingAbertos(Date dataIn, Date dataFim, ClassificacaoMarketing cl, Usuario u, Short filtrarSetor) {
        boolean setor = (filtrarSetor != null && filtrarSetor == 1);
        Query q = agendamentos(setor ? "and ua.setorUsuario = :setor " : "and ua = :usuario ", dataIn, dataFim, cl);
        if (setor) {
            q.setEntity("setor", u.getSetorUsuario());
        } else {
            q.setEntity("usuario", u);
        }
        return q.list();
    }

    private Query agendamentos(String filtro, Date dataIn, Date dataFim, ClassificacaoMarketing cl) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(AGENDAMENTO + filtro
                + (dataIn != null ? "and l.dataAgendamento >= :dataIn " : "")
                + (dataFim != null ? "and l.dataAgendamento <= :dataFim " : "")
                + (cl != null ? "and r.classificacaoMarketing = :classificacao " : "")
                + "order by l.dataAgendamento, r.nrProtocolo");
        if (dataIn != null) {
            q.setDate("dataIn", dataIn);
        }
        if (dataFim != null) {
            q.setDate("dataFim", dataFim);
        }
        if (cl != null) {
            q.setEntity("classificacao", cl);
        }
        return q;
    }

    /**
     * The relationships to be delivered in the version.
     */
    public List findRelacionadosVersao(VersaoMentor versao) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from RelPessoaContato r where r.versaoSerDisponibilizada = :versao order by r.nrProtocolo")
                .setEntity("versao", versao).list();
    }

    /**
     * The schedulings of the user in the period that no points survey has counted yet.
     */
    public List getEventosUsuarioData(Usuario u, Date dataInicial, Date dataFinal) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from RelPessoaContatoLog l where l.usuarioAgendamento = :usuario "
                        + "and l.dataAgendamento between :dataIn and :dataFim and l.itemApuPontosRelContato is null")
                .setEntity("usuario", u).setDate("dataIn", dataInicial).setDate("dataFim", dataFinal).list();
    }

    /**
     * The schedulings in the period of the relationships whose origin is of one of the kinds
     * (ProcedenciaSolicitacaoContato.tipoProcedencia), of the user when filtrarUsuario is 1.
     */
    public List findRelacionamentosAgendados(List tipos, Short filtrarUsuario, Usuario usuario, Date dataInicial, Date dataFinal) {
        if (tipos == null || tipos.isEmpty()) {
            return new ArrayList();
        }
        boolean filtrar = (filtrarUsuario != null && filtrarUsuario == 1);
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("select l from RelPessoaContatoLog l join l.relPessoaContato r join r.procedenciaSolicitacaoContato p "
                        + "where p.tipoProcedencia in (:tipos) and l.dataAgendamento between :dataIn and :dataFim "
                        + (filtrar ? "and l.usuarioAgendamento = :usuario " : "")
                        + "order by l.dataAgendamento, l.dataInicial");
        q.setParameterList("tipos", tipos);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        if (filtrar) {
            q.setEntity("usuario", usuario);
        }
        return q.list();
    }

    /**
     * The relationships with their origin and client, each filter applied when its flag is 1
     * (registration date, origin and client identifier ranges), as maps of the listing.
     */
    public List getListagemRelacionamentoPorProcedencia(Integer filtrarData, Date dataInicial, Date dataFinal, Integer filtrarProcedencia,
            Integer procedenciaInicial, Integer procedenciaFinal, Integer filtrarCliente, Integer clienteInicial, Integer clienteFinal) {
        StringBuilder hql = new StringBuilder("select new map(r.identificador as identificador, r.nrProtocolo as nrProtocolo, r.assunto as assunto, "
                + "p.identificador as idProcedencia, p.descricao as procedencia, c.identificador as idCliente, pc.nome as cliente, "
                + "r.dataCadastro as dataCadastro, r.dataFinalizacao as dataFinalizacao) "
                + "from RelPessoaContato r left join r.procedenciaSolicitacaoContato p left join r.clienteContSistemas c "
                + "left join c.tomadorPrestadorRps t left join t.pessoa pc where 1 = 1 ");
        boolean data = Integer.valueOf(1).equals(filtrarData);
        boolean procedencia = Integer.valueOf(1).equals(filtrarProcedencia);
        boolean cliente = Integer.valueOf(1).equals(filtrarCliente);
        if (data) {
            hql.append("and r.dataCadastro between :dataInicial and :dataFinal ");
        }
        if (procedencia) {
            hql.append("and p.identificador between :procedenciaInicial and :procedenciaFinal ");
        }
        if (cliente) {
            hql.append("and c.identificador between :clienteInicial and :clienteFinal ");
        }
        hql.append("order by p.descricao, r.nrProtocolo");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        if (data) {
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
        }
        if (procedencia) {
            q.setLong("procedenciaInicial", procedenciaInicial.longValue());
            q.setLong("procedenciaFinal", procedenciaFinal.longValue());
        }
        if (cliente) {
            q.setLong("clienteInicial", clienteInicial.longValue());
            q.setLong("clienteFinal", clienteFinal.longValue());
        }
        return q.list();
    }
}
