/*
 * Saves a managerial account and, for two dates a month apart, one entry note and one issued note,
 * each with an item under that account and a product of its own. Every record is kept in a list.
 * The listing screen is filtered to that account and to August 2031 and printed twice, first for
 * entries and then for issued notes. Each printout is checked for the rows inside the period and
 * for the absence of the others. An after-class step deletes what was saved, in reverse order of
 * creation.
 */
package mentor.gui.frame.estoque;

import static mentor.gui.ImpressaoTeste.visualizar;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.estoque.relatorios.ListagemEntradaSaidasContaGerencialFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stock listings, printed from their screens opened from the menu.
 */
public class RelatoriosEstoqueTest {

    /**
     * Last eight digits of nanoTime, appended to names and codes so the text searched in the
     * printout belongs to this run only.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * Every record saved through salvar, in creation order: notes and products are saved before
     * the items that point at them.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Walked backwards, so each item is deleted before the note and product it refers to, and
        // the account goes last.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    /**
     * Keeps the instance returned by the save, which carries the id that the later delete needs.
     */
    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    /**
     * The month here is 1-based while GregorianCalendar takes 0-based months, so data(2031, 8, 12)
     * is 12 August 2031.
     */
    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    private static Produto produto(String nome) throws Exception {
        Produto p = new Produto();
        p.setNome(nome + " " + SUFIXO);
        return salvar(p);
    }

    /**
     * The items of the notes entered, then of the notes issued, in the period, each under its
     * managerial account (the range chosen in the finder); a note out of the period is left out.
     */
    @Test
    public void entradasESaidasPorContaGerencial() throws Exception {
        PlanoContaGerencial conta = new PlanoContaGerencial();
        conta.setCodigo("0101010100001" + SUFIXO);
        conta.setDescricao("MATERIA PRIMA " + SUFIXO);
        salvar(conta);
        // Two passes, one for each date; only the August pass falls inside the period filtered
        // below.
        for (Date dia : new Date[]{data(2031, 8, 12), data(2031, 9, 12)}) {
            NotaFiscalTerceiros terceiros = new NotaFiscalTerceiros();
            terceiros.setEmpresa(StaticObjects.getLogedEmpresa());
            // Date.getMonth is 0-based, so 7 is August: the August notes are 8801 and 9901, the
            // September ones 8802 and 9902.
            terceiros.setNumeroNota(dia.getMonth() == 7 ? 8801 : 8802);
            terceiros.setDataEntrada(dia);
            salvar(terceiros);
            ItemNotaTerceiros itemTerceiros = new ItemNotaTerceiros();
            itemTerceiros.setNotaFiscalTerceiros(terceiros);
            itemTerceiros.setPlanoContaGerencial(conta);
            // Each product is named after its note, for example "CHAPA 8801 " plus the suffix, so
            // a row in the printout tells which note it came from.
            itemTerceiros.setProduto(produto("CHAPA " + terceiros.getNumeroNota()));
            itemTerceiros.setQuantidadeTotal(4.0);
            itemTerceiros.setVrProduto(812.4);
            salvar(itemTerceiros);
            NotaFiscalPropria propria = new NotaFiscalPropria();
            propria.setEmpresa(StaticObjects.getLogedEmpresa());
            propria.setNumeroNota(dia.getMonth() == 7 ? 9901 : 9902);
            propria.setDataEntradaSaida(dia);
            salvar(propria);
            ItemNotaFiscalPropria itemPropria = new ItemNotaFiscalPropria();
            itemPropria.setNotaFiscalPropria(propria);
            itemPropria.setPlanoContaGerencial(conta);
            itemPropria.setProduto(produto("GABINETE " + propria.getNumeroNota()));
            itemPropria.setQuantidadeTotal(2.0);
            itemPropria.setVrProduto(1530.0);
            salvar(itemPropria);
        }
        ListagemEntradaSaidasContaGerencialFrame tela = abrir(ListagemEntradaSaidasContaGerencialFrame.class);
        // The account range, its first and its last chosen in the finder: the account of the items.
        TelasTeste.escolherNoFinder(PlanoContaGerencial.class, "identificador", conta.getIdentificador());
        // The filters are set on the event thread: account range on, period 1 to 31 August 2031 on
        // the entry/exit date, entries selected.
        naEdt(() -> {
            ((ContatoCheckBox) campo(tela, "chkFiltrarPlanoConta")).setSelected(true);
            ((javax.swing.AbstractButton) campo(tela, "btnPesquisarPCG")).doClick();
            ((javax.swing.AbstractButton) campo(tela, "btnPesquisarPCGFinal")).doClick();
            ((ContatoCheckBox) campo(tela, "chkDatas")).setSelected(true);
            ((ContatoCheckBox) campo(tela, "chkDataEntradaSaida")).setSelected(true);
            ((ContatoDateTextField) campo(tela, "txtDataEntradaSaidaInicial")).setDate(data(2031, 8, 1));
            ((ContatoDateTextField) campo(tela, "txtDataEntradaSaidaFinal")).setDate(data(2031, 8, 31));
            ((ContatoRadioButton) campo(tela, "rdbEntrada")).setSelected(true);
        });
        List<String> entradas = visualizar(tela);
        // Entries in August must show the account, the 8801 item with its date and the value
        // 812,40 in Brazilian number format. The September entry (8802) and any issued item must
        // be absent.
        assertTrue(entradas.toString(), entradas.contains("MATERIA PRIMA " + SUFIXO) && entradas.contains("CHAPA 8801 " + SUFIXO)
                && entradas.contains("12/08/2031") && entradas.contains("812,40") && !entradas.contains("CHAPA 8802 " + SUFIXO)
                && !entradas.contains("GABINETE 9901 " + SUFIXO));
        // Only the direction changes to issued notes; the account and period filters stay as set.
        naEdt(() -> ((ContatoRadioButton) campo(tela, "rdbSaida")).setSelected(true));
        // The print button takes a new click only 3 s after the last one.
        Thread.sleep(3100);
        // Printed again with the same filters, now listing issued notes.
        List<String> saidas = visualizar(tela);
        // Issued in August: GABINETE 9901 with 1.530,00 must appear, while the September issue and
        // every entry item must not.
        assertTrue(saidas.toString(), saidas.contains("MATERIA PRIMA " + SUFIXO) && saidas.contains("GABINETE 9901 " + SUFIXO)
                && saidas.contains("1.530,00") && !saidas.contains("GABINETE 9902 " + SUFIXO) && !saidas.contains("CHAPA 8801 " + SUFIXO));
    }
}
