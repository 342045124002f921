package mentor.gui.frame.patrimonio.baixabem;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BemTipoDepreciacao;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The disposal of an asset through the service the screen calls by name, with the requests the
 * screen builds: the depreciation already recorded for the asset (normal and accelerated) and its
 * depreciations in order; the disposal saved with the disposal of a component, which then points
 * at it, and the percentage of the asset left to dispose of.
 */
public class BaixaBemFrame2Test {

    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Bem bem;
    private static Bem componente;
    private static BaixaBem baixa;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        bem = bem("TORNO " + System.nanoTime());
        componente = bem("MOTOR DO TORNO");
        BemTipoDepreciacao tipo = new BemTipoDepreciacao();
        tipo.setBem(bem);
        salvar(tipo);
        depreciacao(tipo, 100.0, 20.0);
        depreciacao(tipo, 100.0, null);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            if (baixa != null) {
                s.delete(s.get(BaixaBem.class, baixa.getIdentificador()));
                s.flush();
            }
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static Bem bem(String descricao) throws Exception {
        Bem b = new Bem();
        b.setDescricao(descricao);
        b.setValorCompra(12000.0);
        b.setDataCadastro(new Date());
        return salvar(b);
    }

    private static void depreciacao(BemTipoDepreciacao tipo, Double valor, Double acelerada) throws Exception {
        DepreciacaoBem d = new DepreciacaoBem();
        d.setBemTipoDepreciacao(tipo);
        d.setValorDepreciacao(valor);
        d.setValorDeprecAcelerada(acelerada);
        salvar(d);
    }

    private static CoreRequestContext doBem(Bem b) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("bem", b);
        return request;
    }

    @Test
    public void depreciacaoDoBemEBaixaSalvaComSeuComponente() throws Exception {
        List<DepreciacaoBem> depreciacoes = (List<DepreciacaoBem>) CoreServiceFactory.getServiceBaixaBem().execute(doBem(bem), "findDepreciacoesBem");
        assertEquals(2, depreciacoes.size());
        assertEquals(220.0, (Double) CoreServiceFactory.getServiceBaixaBem().execute(doBem(bem), "getValorTotalDepreciacaoBem"), 0.001);

        BaixaBem c = new BaixaBem();
        c.setBem(componente);
        c.setPercentualBaixa(100.0);
        c.setDataBaixa(DateUtil.strToDate("15/06/2026", "dd/MM/yyyy"));
        BaixaBem vo = new BaixaBem();
        vo.setBem(bem);
        vo.setPercentualBaixa(40.0);
        vo.setDataBaixa(c.getDataBaixa());
        vo.setDataCadastro(new Date());
        vo.setBaixasComponentesBem(new ArrayList<>(Arrays.asList(c)));
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("baixaBem", vo);
        baixa = (BaixaBem) CoreServiceFactory.getServiceBaixaBem().execute(request, "saveBaixaBem");

        CoreBdUtil.getInstance().getSession().clear();
        BaixaBem salva = (BaixaBem) CoreBdUtil.getInstance().getSession().get(BaixaBem.class, baixa.getIdentificador());
        assertEquals(1, salva.getBaixasComponentesBem().size());
        BaixaBem doComponente = salva.getBaixasComponentesBem().get(0);
        assertEquals(componente.getIdentificador(), doComponente.getBem().getIdentificador());
        assertEquals(salva.getIdentificador(), CoreBdUtil.getInstance().getSession().createQuery("select b.baixaBemPrincipal.identificador from BaixaBem b where b = :b")
                .setEntity("b", doComponente).uniqueResult());
        assertEquals(60.0, (Double) CoreServiceFactory.getServiceBaixaBem().execute(doBem(bem), "getSaldoBaixaDisponivel"), 0.001);
        assertEquals(0.0, (Double) CoreServiceFactory.getServiceBaixaBem().execute(doBem(componente), "getSaldoBaixaDisponivel"), 0.001);
    }
}
