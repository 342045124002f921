package mentor.gui.frame.rh.geracaoreciborpa;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.Titulo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The autonomous worker's receipt (RPA) confirmed on its screen, opened from the menu: asked to,
 * it is saved with its payable title of the worker's net value, due on the payment date.
 */
public class GeracaoReciboRPAFrameTest {

    private static final List<Object> criados = new ArrayList<Object>();
    private static Long recibo;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        if (recibo != null) {
            CoreBdUtil.getInstance().executeWork(s -> {
                GeracaoReciboRpa r = s.get(GeracaoReciboRpa.class, recibo);
                Titulo t = r.getTitulo();
                s.delete(r);
                if (t != null) {
                    s.delete(t);
                }
                return null;
            });
        }
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }

    @Test
    public void reciboSalvoComSeuTituloAPagar() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("AUTONOMO " + System.nanoTime());
        pessoa = salvar(pessoa);
        Colaborador autonomo = new Colaborador();
        autonomo.setPessoa(pessoa);
        autonomo.setEmpresa(StaticObjects.getLogedEmpresa());
        autonomo = salvar(autonomo);
        GeracaoReciboRpa vo = new GeracaoReciboRpa();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setColaborador(autonomo);
        vo.setDataCadastro(new Date());
        vo.setDataPagamento(DateUtil.intToDate(2024, 7, 10));
        vo.setDescricaoServico("PINTURA");
        vo.setValorRpa(1000.0);
        vo.setLiquido(850.0);
        vo.setGerarTitulo((short) 1);

        GeracaoReciboRPAFrame tela = abrir(GeracaoReciboRPAFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(vo);
            tela.confirmAction();
        });
        recibo = ((GeracaoReciboRpa) tela.getCurrentObject()).getIdentificador();

        Object[] lido = CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            Titulo t = s.get(GeracaoReciboRpa.class, recibo).getTitulo();
            return new Object[]{t.getValor(), t.getValorSaldo(), t.getPagRec(), t.getDataVencimento(), t.getPessoa().getIdentificador()};
        });
        assertEquals(850.0, (Double) lido[0], 0.000001);
        assertEquals(850.0, (Double) lido[1], 0.000001);
        assertEquals(Short.valueOf((short) 0), lido[2]);
        assertEquals(0, DateUtil.intToDate(2024, 7, 10).compareTo((Date) lido[3]));
        assertEquals(pessoa.getIdentificador(), lido[4]);
    }

    /**
     * The receipt's "Calcular" of an autonomous worker: INSS of 11% on its value; IRRF on the
     * month's receipts together (2000.00 + 1000.00 paid before) less their INSS (220.00 + 110.00),
     * 2670.00 at 7.5% less 150.00 = 50.25; net 2000.00 - 270.25. Its event is the one of the code
     * typed. Saved, the earlier receipt can't be deleted any more.
     */
    @Test
    public void reciboCalculadoComOsRecibosAnterioresDoMes() throws Exception {
        TabelaINSS inss = new TabelaINSS();
        inss.setDataInicial(DateUtil.intToDate(2034, 1, 1));
        inss.setDataFinal(DateUtil.intToDate(2034, 12, 31));
        inss.setVrLimiteMaximoInss(7000.0);
        ItemTabelaINSS faixaInss = new ItemTabelaINSS();
        faixaInss.setIndice(1.0);
        faixaInss.setAliquotaInss(11.0);
        faixaInss.setValorAte(7000.0);
        faixaInss.setTabelaINSS(inss);
        inss.setItensTabelaINSS(new ArrayList<>(Arrays.asList(faixaInss)));
        salvar(inss);
        TabelaIRRF irrf = new TabelaIRRF();
        irrf.setDataInicial(DateUtil.intToDate(2034, 1, 1));
        irrf.setDataFinal(DateUtil.intToDate(2034, 12, 31));
        irrf.setVrDeducaoPorDependente(189.59);
        irrf.setVrMinimoADescontar(10.0);
        irrf.setItensTabela(new ArrayList<>());
        for (double[] f : new double[][]{{2000.0, 0.0, 0.0}, {3000.0, 7.5, 150.0}, {99999999.0, 27.5, 869.36}}) {
            ItemTabelaIRRF i = new ItemTabelaIRRF();
            i.setValorAte(f[0]);
            i.setAliquota(f[1]);
            i.setVrDeducao(f[2]);
            i.setTabelaIRRF(irrf);
            irrf.getItensTabela().add(i);
        }
        salvar(irrf);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("AUTONOMO CALCULO " + System.nanoTime());
        Colaborador autonomo = new Colaborador();
        autonomo.setPessoa(salvar(pessoa));
        autonomo.setEmpresa(StaticObjects.getLogedEmpresa());
        // The kind of employee an RPA is for, by its code (1) as the other payroll tests make it.
        CoreBdUtil.getInstance().executeWork(s -> s.createNativeQuery("insert into tipo_colaborador (id_tipo_colaborador) values (1) on conflict do nothing").executeUpdate());
        autonomo.setTipoColaborador(CoreBdUtil.getInstance().executeWork(s -> s.get(TipoColaborador.class, 1L)));
        autonomo = salvar(autonomo);
        GeracaoReciboRpa anterior = recibo(autonomo, 5, 1000.0);
        anterior.setVlrInss(110.0);
        anterior.setVlrIrrf(0.0);
        anterior = salvar(anterior);
        GeracaoReciboRpa vo = recibo(autonomo, 20, 2000.0);
        Evento evento = new Evento();
        evento.setCodigo(900000000L + System.nanoTime() % 100000000L);
        evento.setDescricao("SERVICO AUTONOMO");
        evento.setTipoEvento((short) 0);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(salvar(evento));
        tipo = salvar(tipo);

        GeracaoReciboRPAFrame tela = abrir(GeracaoReciboRPAFrame.class);
        Method codigo = GeracaoReciboRPAFrame.class.getDeclaredMethod("findTipoCalculoEventoPlanoSaude", Long.class);
        codigo.setAccessible(true);
        Method calcular = GeracaoReciboRPAFrame.class.getDeclaredMethod("calcularTotalizadores");
        calcular.setAccessible(true);
        naEdt(() -> {
            tela.setCurrentObject(vo);
            tela.currentObjectToScreen();
            codigo.invoke(tela, evento.getCodigo());
            calcular.invoke(tela);
        });
        GeracaoReciboRpa calculado = (GeracaoReciboRpa) tela.getCurrentObject();
        assertEquals(tipo, calculado.getTipoCalculoEvento());
        assertEquals(220.0, calculado.getVlrInss(), 0.001);
        assertEquals(2670.0, calculado.getBcIrrf(), 0.001);
        assertEquals(50.25, calculado.getVlrIrrf(), 0.001);
        assertEquals(1729.75, calculado.getLiquido(), 0.001);

        naEdt(() -> tela.confirmAction());
        criados.add(tela.getCurrentObject());
        GeracaoReciboRpa primeiro = anterior;
        try {
            naEdt(() -> {
                tela.setCurrentObject(primeiro);
                tela.deleteAction();
            });
            fail("a receipt paid before another of the month stays");
        } catch (ExceptionService ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("data de Pagamento Posterior"));
        }
    }

    private static GeracaoReciboRpa recibo(Colaborador autonomo, int dia, double valor) {
        GeracaoReciboRpa vo = new GeracaoReciboRpa();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setColaborador(autonomo);
        vo.setDataCadastro(new Date());
        vo.setPeriodoFolha(DateUtil.intToDate(2034, 3, 1));
        vo.setDataPagamento(DateUtil.intToDate(2034, 3, dia));
        vo.setValorRpa(valor);
        vo.setLancado((short) 0);
        vo.setGerarTitulo((short) 0);
        vo.setInformarImpostoManual((short) 0);
        return vo;
    }
}
