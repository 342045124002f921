package mentor.gui.frame.manutencequipamentos.fechamentoordemservico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.Procedimento;
import com.touchcomp.basementor.model.vo.ServicoProcedimento;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado.LoginOtimizadoEmpresa;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The closing of a maintenance service order, saved through the service as the closing screen
 * saves it on confirming: the order is closed, and the service left pending goes to a new open
 * order, dated the maintenance options' days after the executor's end, whose closing the screen
 * finds again as the one generated from this closing.
 */
public class FechamentoOrdemServicoFrameTest {

    private static final List<Long> ORDENS = new ArrayList<>();
    private static Empresa empresa;
    private static OpcoesManutencEquip opcoes;
    private static boolean opcoesCriadas;
    private static Integer diasAntes;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        for (LoginOtimizadoEmpresa e : ServiceLoginOtimizado.getEmpresas()) {
            if ("Empresa Modelo".equals(e.toString())) {
                empresa = (Empresa) CoreBdUtil.getInstance().executeWork(s -> s.get(Empresa.class, e.getIdentificador()));
            }
        }
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.clear();
        List aux = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOOpcoesManutencEquip(), "empresa", empresa, 0, null, true);
        opcoesCriadas = aux == null || aux.isEmpty();
        opcoes = opcoesCriadas ? new OpcoesManutencEquip() : (OpcoesManutencEquip) aux.get(0);
        diasAntes = opcoes.getDiasNovaOS();
        if (opcoesCriadas) {
            opcoes.setEmpresa(empresa);
            opcoes.setTipoDataUltimaManutencao((short) 0);
            opcoes.setVerificarOSAbertaAtivo((short) 0);
            opcoes.setReservarEstoque((short) 0);
            opcoes.setGerarNecessidadeCompra((short) 0);
            opcoes.setGerarNovaOS((short) 1);
            opcoes.setGerarLancGerFechamOsExecutante((short) 0);
        }
        opcoes.setDiasNovaOS(5);
        opcoes = (OpcoesManutencEquip) new CoreBaseDAO().saveOrUpdate(opcoes);
        StaticObjects.clear();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            List<FechamentoOrdemServico> fechamentos = s.createQuery("from FechamentoOrdemServico f where f.ordemServico.identificador in (:ids) order by f.identificador desc")
                    .setParameterList("ids", ORDENS).list();
            for (Long id : ORDENS) {
                OrdemServico os = (OrdemServico) s.get(OrdemServico.class, id);
                os.setFechamentoOrdemServico(null);
            }
            s.flush();
            for (FechamentoOrdemServico f : fechamentos) {
                s.delete(f);
            }
            s.flush();
            for (Long id : ORDENS) {
                OrdemServico os = (OrdemServico) s.get(OrdemServico.class, id);
                if (os.getCronogramaOrdemServico() != null) {
                    Object c = os.getCronogramaOrdemServico();
                    os.setCronogramaOrdemServico(null);
                    s.flush();
                    s.delete(c);
                }
                s.delete(os);
            }
            return null;
        });
        opcoes.setDiasNovaOS(diasAntes);
        if (opcoesCriadas) {
            new CoreBaseDAO().delete(opcoes);
        } else {
            new CoreBaseDAO().saveOrUpdate(opcoes);
        }
        StaticObjects.clear();
    }

    @Test
    public void fechaAOrdemELevaOServicoPendenteAUmaNovaOrdem() throws Exception {
        OrdemServico os = new OrdemServico();
        os.setEmpresa(empresa);
        os.setDataCadastro(new Date());
        os.setDescricaoServico("TROCA DE CORREIA");
        os.setStatus((short) 0);
        os.setPrioridade((short) 1);
        os = (OrdemServico) new CoreBaseDAO().saveOrUpdate(os);
        ORDENS.add(os.getIdentificador());

        FechamentoOrdemServico f = new FechamentoOrdemServico();
        f.setEmpresa(empresa);
        f.setOrdemServico(os);
        f.setDataCadastro(new Date());
        f.setDataFechamento(new Date());
        f.setOsFechada((short) 1);
        f.setFechamOrdemServicoColeta(new ArrayList<>());
        Executante e = new Executante();
        e.setFechamentoOrdemServico(f);
        e.setEmpresa(empresa);
        e.setDataHoraInicio(DateUtil.toTimestamp(DateUtil.strToDate("10/12/2026 08:00:00", "dd/MM/yyyy HH:mm:ss")));
        e.setDataHoraFinal(DateUtil.toTimestamp(DateUtil.strToDate("10/12/2026 12:00:00", "dd/MM/yyyy HH:mm:ss")));
        f.setExecutantes(new ArrayList<>(Arrays.asList(e)));
        f.setServicoProcedimentos(new ArrayList<>(Arrays.asList(servico(f, (short) 1, "ALINHAR POLIA"), servico(f, (short) 2, "TROCAR CORREIA"))));

        // as the screen confirms: gerarNovaOs from the options, the order still open
        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("fechamentoOS", f);
        context.setAttribute("gerarNovaOs", (short) 1);
        context.setAttribute("gerarLancGerenExecutante", (short) 0);
        HashMap m = (HashMap) ServiceFactory.getServiceFechamentoOrdemServico().execute(context, "saveFechamentoOrdemServico");
        FechamentoOrdemServico salvo = (FechamentoOrdemServico) m.get("FECHAMENTO");
        OrdemServico gerada = (OrdemServico) m.get("OS");
        assertNotNull(salvo.getIdentificador());
        assertNotNull(gerada);
        ORDENS.add(gerada.getIdentificador());

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        OrdemServico fechada = (OrdemServico) s.get(OrdemServico.class, os.getIdentificador());
        assertEquals(Short.valueOf((short) 1), fechada.getStatus());
        assertEquals(salvo.getIdentificador(), fechada.getFechamentoOrdemServico().getIdentificador());
        OrdemServico nova = (OrdemServico) s.get(OrdemServico.class, gerada.getIdentificador());
        assertEquals(Short.valueOf((short) 0), nova.getStatus());
        assertEquals(DateUtil.strToDate("15/12/2026 12:00:00", "dd/MM/yyyy HH:mm:ss").getTime(), nova.getDataProgramada().getTime());

        // the screen's look-up of the closing generated from this one
        FechamentoOrdemServico doGerado = (FechamentoOrdemServico) ServiceFactory.getServiceFechamentoOrdemServico()
                .execute(new CoreRequestContext().setAttribute("idFechamento", salvo.getIdentificador()), "getFechamentoGerado");
        assertEquals(gerada.getIdentificador(), doGerado.getOrdemServico().getIdentificador());
        assertEquals(Short.valueOf((short) 0), doGerado.getOsFechada());
        assertEquals(1, doGerado.getServicoProcedimentos().size());
        List<Procedimento> procs = doGerado.getServicoProcedimentos().get(0).getProcedimento();
        assertEquals(1, procs.size());
        assertEquals("TROCAR CORREIA", procs.get(0).getDescricao());
    }

    private static ServicoProcedimento servico(FechamentoOrdemServico f, short executado, String procedimento) {
        ServicoProcedimento sp = new ServicoProcedimento();
        sp.setEmpresa(empresa);
        sp.setDataCadastro(new Date());
        sp.setExecutado(executado);
        sp.setFechamentoOrdemServico(f);
        sp.setOcorrenciaCausa(new ArrayList<>());
        Procedimento p = new Procedimento();
        p.setEmpresa(empresa);
        p.setDataCadastro(new Date());
        p.setDescricao(procedimento);
        p.setExecutado(executado);
        p.setServicoProcedimento(sp);
        p.setProdutosPrevisaoManutencao(new ArrayList<>());
        sp.setProcedimento(new ArrayList<>(Arrays.asList(p)));
        return sp;
    }
}
