package mentor.gui.frame.transportador.cte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import contato.swing.ContatoTable;
import contato.swing.ContatoDoubleTextField;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The listing of a fatura's CT-e that the invoicing screen attaches to the fatura's e-mail, asked
 * of the service as the screen asks it (filtered by the fatura's title only): it holds the
 * fatura's CT-e with their values and total, and not the CT-e of another fatura. A fatura the
 * screen's Remover takes away is deleted and frees its CT-e.
 */
public class GeracaoFaturamentoFrameTest {

    private static final List<Object> criados = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = criados.size() - 1; i >= 0; i--) {
                s.delete(s.merge(criados.get(i)));
            }
            return null;
        });
    }

    private static Titulo fatura(long... numerosEValores) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            FaturaCte f = new FaturaCte();
            s.save(f);
            criados.add(f);
            Titulo t = new Titulo();
            t.setEmpresa(StaticObjects.getLogedEmpresa());
            t.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
            t.setPagRec((short) 1);
            t.setDataEmissao(new Date());
            t.setDataVencimento(new Date());
            t.setValor(100.0);
            t.setFaturaCte(f);
            s.save(t);
            criados.add(t);
            for (int i = 0; i < numerosEValores.length; i += 2) {
                CteVlrImpostos valores = new CteVlrImpostos();
                valores.setVrPrestacao((double) numerosEValores[i + 1]);
                valores.setVrReceber((double) numerosEValores[i + 1]);
                Cte c = new Cte();
                c.setEmpresa(StaticObjects.getLogedEmpresa());
                c.setNumero(numerosEValores[i]);
                c.setSerie("1");
                c.setDataEmissao(new Date());
                c.setFaturaCte(f);
                c.setCteVlrImpostos(valores);
                s.save(c);
                criados.add(c);
            }
            return t;
        });
    }

    @Test
    public void listagemDosCteDaFaturaDoTitulo() throws Exception {
        Titulo titulo = fatura(90001L, 150L, 90002L, 250L);
        fatura(90003L, 999L);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("FILTRAR_DATA_EMISSAO", (short) 0);
        r.setAttribute("FILTRAR_DATA_VENCIMENTO", (short) 0);
        r.setAttribute("FILTRAR_FATURA_CTE", (short) 0);
        r.setAttribute("FATURA_CTE_INICIAL", 0L);
        r.setAttribute("FATURA_CTE_FINAL", 0L);
        r.setAttribute("FILTRAR_TITULO", (short) 1);
        r.setAttribute("TITULO_INICIAL", titulo.getIdentificador());
        r.setAttribute("TITULO_FINAL", titulo.getIdentificador());
        r.setAttribute("FILTRAR_TOMADOR_SERVICO", (short) 0);
        r.setAttribute("FILTRAR_CIDADE_TOMADOR_SERVICO", (short) 0);
        r.setAttribute("FILTRAR_EMPRESA", (short) 0);
        r.setAttribute("QUEBRAR_EMPRESA", (short) 0);
        r.setAttribute("FECHO", null);
        r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
        JasperPrint jp = (JasperPrint) CoreServiceFactory.getServiceListagemCtePorFatura().execute(r, "gerarListagemCtePorFatura");

        StringBuilder texto = new StringBuilder();
        for (Object e : jp.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                texto.append(((JRPrintText) e).getFullText()).append('\n');
            }
        }
        assertEquals(1, jp.getPages().size());
        assertTrue(texto.toString(), texto.toString().contains("90001\n"));
        assertTrue(texto.toString(), texto.toString().contains("90002\n"));
        assertFalse(texto.toString(), texto.toString().contains("90003"));
        assertTrue(texto.toString(), texto.toString().replace('.', ',').contains("400,00"));
    }

    @Test
    public void faturaRemovidaLiberaSeusCteEAOutraFica() throws Exception {
        FaturaCte[] f = new FaturaCte[2];
        Cte[] c = new Cte[2];
        ClassificacaoClientes classificacao = new ClassificacaoClientes();
        classificacao.setDescricao("CLIENTES DO FATURAMENTO");
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("DUPLICATA DO FATURAMENTO");
        OpcoesFinanceiras[] opcoes = new OpcoesFinanceiras[1];
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(classificacao);
            s.save(tipoDoc);
            // The company's financial options, whose portfolio a new invoicing takes.
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setEntity("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                opcoes[0] = new OpcoesFinanceiras();
                opcoes[0].setEmpresa(StaticObjects.getLogedEmpresa());
                s.save(opcoes[0]);
            }
            for (int i = 0; i < 2; i++) {
                f[i] = new FaturaCte();
                f[i].setVlrFatura(100.0 * (i + 1));
                s.save(f[i]);
                c[i] = new Cte();
                c[i].setEmpresa(StaticObjects.getLogedEmpresa());
                c[i].setNumero(90011L + i);
                c[i].setFaturaCte(f[i]);
                c[i].setBloquearFatura((short) 1);
                s.save(c[i]);
            }
            return null;
        });
        try {
            GeracaoFaturamentoFrame tela = TelasTeste.abrir(GeracaoFaturamentoFrame.class);
            TelasTeste.naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ContatoTable faturas = TelasTeste.campo(tela, "tblFaturaCteRps");
                faturas.addRows(new ArrayList<>(java.util.Arrays.asList(f)), false);
                faturas.setRowSelectionInterval(0, 0);
                ((AbstractButton) TelasTeste.campo(tela, "btnRemoverTomador")).doClick();
                assertEquals(TelasTeste.MENSAGENS.toString(), java.util.Arrays.asList(f[1]), faturas.getObjects());
                assertEquals(200.0, ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtTotalFaturas")).getDouble(), 0.001);
            });
            CoreBdUtil.getInstance().getSession().clear();
            assertNull(CoreBdUtil.getInstance().getSession().get(FaturaCte.class, f[0].getIdentificador()));
            Cte liberado = (Cte) CoreBdUtil.getInstance().getSession().get(Cte.class, c[0].getIdentificador());
            assertNull(liberado.getFaturaCte());
            assertEquals((short) 0, liberado.getBloquearFatura().shortValue());
            assertEquals(f[1], ((Cte) CoreBdUtil.getInstance().getSession().get(Cte.class, c[1].getIdentificador())).getFaturaCte());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = 0; i < 2; i++) {
                    s.createQuery("delete from Cte c where c.identificador = :id").setParameter("id", c[i].getIdentificador()).executeUpdate();
                    s.createQuery("delete from FaturaCte f where f.identificador = :id").setParameter("id", f[i].getIdentificador()).executeUpdate();
                }
                s.delete(classificacao);
                s.delete(tipoDoc);
                if (opcoes[0] != null) {
                    s.delete(s.merge(opcoes[0]));
                }
                return null;
            });
        }
    }

    /**
     * Editing an invoicing is refused, naming the title, once a title of one of its faturas has a
     * settlement.
     */
    @Test
    public void edicaoRecusadaComTituloBaixado() throws Exception {
        Titulo titulo = fatura(90021L, 80L);
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(titulo);
        baixa.setValor(100.0);
        CoreBdUtil.getInstance().executeWork(s -> s.save(baixa));
        criados.add(baixa);
        FaturaCte f = titulo.getFaturaCte();
        f.setTitulos(new ArrayList<>(Arrays.asList(titulo)));
        TipoOperacaoGeracaoFaturamento tipo = new TipoOperacaoGeracaoFaturamento();
        tipo.setFaturaCte(new ArrayList<>(Arrays.asList(f)));
        GeracaoFaturamento vo = new GeracaoFaturamento();
        vo.setTipoOperacaoGeracaoFatur(new ArrayList<>(Arrays.asList(tipo)));
        GeracaoFaturamentoFrame tela = TelasTeste.abrir(GeracaoFaturamentoFrame.class);
        try {
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(vo);
                tela.editAction();
            });
            fail();
        } catch (ExceptionService ex) {
            assertEquals("Não é possível alterar a fatura. O título " + titulo.getIdentificador() + " já foi movimentado.", ex.getMessage());
        }
    }
}
