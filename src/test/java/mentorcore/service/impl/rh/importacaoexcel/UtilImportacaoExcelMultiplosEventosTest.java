/*
 * Writes a temporary .xls sheet with a header of event codes and one row per registration number,
 * has the opening service read it for two in-memory employees, and then posts the first employee's
 * events onto an unsaved payroll. The events and calculation type are saved because the posting
 * looks up the event code among the calculation type's events; the employees, the opening and the
 * payroll stay in memory. The check on an unknown code closes the test, and the saved rows are
 * removed in reverse after it.
 */
package mentorcore.service.impl.rh.importacaoexcel;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.auxmain.SpringMain;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The import of a multiple events sheet on the payrolls of a period opening, as the opening
 * screen does it: the sheets are read by the opening service and each employee's events are
 * posted on his payroll, on the item of the event or on a new one.
 */
public class UtilImportacaoExcelMultiplosEventosTest {

    /**
     * Saved rows in creation order; they are deleted from the end so each calculation type event
     * goes before its event and its calculation type.
     */
    private final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() {
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    @After
    public void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void planilhaLancaOsEventosNaFolha() throws Exception {
        // One calculation type with events 901 and 902; the sheet's header columns use these same
        // codes.
        TipoCalculo folha = salvar(new TipoCalculo());
        TipoCalculoEvento horasExtras = salvar(tipo(folha, 901L));
        TipoCalculoEvento comissao = salvar(tipo(folha, 902L));

        // Not saved: the sheet rows are matched to employees by registration number.
        Colaborador joao = new Colaborador();
        joao.setNumeroRegistro("15");
        Colaborador maria = new Colaborador();
        maria.setNumeroRegistro("16");

        File arquivo = File.createTempFile("eventos", ".xls");
        arquivo.deleteOnExit();
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(arquivo)) {
            Sheet s = wb.createSheet();
            // The first column holds the registration number and each further column an event
            // code.
            linha(s, 0, "NR_REGISTRO", "901", "902");
            // The numeric 15.0 matches registration "15"; the text "1.234,56" is read as 1234.56,
            // as asserted further down.
            linha(s, 1, 15.0, 12.5, "1.234,56");
            // The null cell is not written, so Maria's row gives only one event.
            linha(s, 2, 16.0, null, 300.0);
            // an employee not in the opening is left out
            linha(s, 3, 99.0, 1.0, 1.0);
            wb.write(out);
        }
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("files", Arrays.asList(arquivo));
        r.setAttribute("colaboradores", Arrays.asList(joao, maria));
        // Gives one map per matched employee, with the registration number as a Long and its list
        // of events under EVENTOS.
        List<HashMap> dados = (List<HashMap>) CoreServiceFactory.getServiceAberturaPeriodo().execute(r, "lerPlanilhasCotacaoModelo");

        assertEquals(2, dados.size());
        assertEquals(15L, dados.get(0).get("NR_REGISTRO"));
        assertEquals(2, ((List) dados.get(0).get("EVENTOS")).size());
        assertEquals(1, ((List) dados.get(1).get("EVENTOS")).size());

        // João's payroll already has the overtime item; the commission comes as a new item
        MovimentoFolha mov = movimento(joao, folha);
        EventoColaborador ev = new EventoColaborador();
        ev.setTipoCalculoEvento(horasExtras);
        ItemMovimentoFolha existente = new ItemMovimentoFolha();
        existente.setEventoColaborador(ev);
        existente.setValor(10.0);
        mov.getItensMovimentoFolha().add(existente);

        // The third argument is passed as null here.
        new UtilImportacaoExcelMultiplosEventos().criarLancamentosImportados(mov, (List<HashMap>) dados.get(0).get("EVENTOS"), null);

        // The overtime value goes onto the existing item while the commission is appended, leaving
        // two items.
        assertEquals(2, mov.getItensMovimentoFolha().size());
        assertEquals(12.5, existente.getValor(), 0.001);
        // The updated item is also flagged with informarValor 1.
        assertEquals((short) 1, (short) existente.getInformarValor());
        ItemMovimentoFolha novo = mov.getItensMovimentoFolha().get(1);
        assertSame(mov, novo.getMovimentoFolha());
        assertEquals(comissao.getIdentificador(), novo.getEventoColaborador().getTipoCalculoEvento().getIdentificador());
        assertEquals(1234.56, novo.getValor(), 0.001);
        assertSame(joao, novo.getEventoColaborador().getColaborador());
        // The new employee event starts at the opening's start date, which is the epoch here.
        assertEquals(mov.getAberturaPeriodo().getDataInicio(), novo.getEventoColaborador().getDataInicial());

        // Code 903 is not among the events of the payroll's calculation type, so the posting must
        // throw ExceptionService.
        HashMap desconhecido = new HashMap();
        desconhecido.put("CODIGO_EVENTO", "903");
        desconhecido.put("VALOR", 1.0);
        try {
            new UtilImportacaoExcelMultiplosEventos().criarLancamentosImportados(mov, Arrays.asList(desconhecido), null);
            fail();
        } catch (ExceptionService ex) {
            // the event is not of the payroll's calculation type
        }
    }

    /**
     * Saves the event so it can be referenced, but returns the calculation type event unsaved; the
     * caller saves it.
     */
    private TipoCalculoEvento tipo(TipoCalculo folha, Long codigo) throws Exception {
        Evento e = new Evento();
        e.setCodigo(codigo);
        e.setDescricao("Evento " + codigo);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setTipoCalculo(folha);
        t.setEvento(salvar(e));
        return t;
    }

    /**
     * An in-memory payroll whose opening runs from the epoch to now, with a mutable empty item
     * list for the posting to fill.
     */
    private static MovimentoFolha movimento(Colaborador c, TipoCalculo folha) {
        AberturaPeriodo a = new AberturaPeriodo();
        a.setTipoCalculo(folha);
        a.setDataInicio(new Date(0));
        a.setDataFinal(new Date());
        MovimentoFolha m = new MovimentoFolha();
        m.setColaborador(c);
        m.setAberturaPeriodo(a);
        m.setItensMovimentoFolha(new ArrayList<ItemMovimentoFolha>());
        return m;
    }

    /**
     * Double values become numeric cells, null leaves the cell absent, and any other value must be
     * a String because of the cast.
     */
    private static void linha(Sheet s, int n, Object... valores) {
        Row row = s.createRow(n);
        for (int i = 0; i < valores.length; i++) {
            if (valores[i] instanceof Double) {
                row.createCell(i).setCellValue((Double) valores[i]);
            } else if (valores[i] != null) {
                row.createCell(i).setCellValue((String) valores[i]);
            }
        }
    }

    /**
     * Keeps the instance saveOrUpdate returns so the teardown deletes that one.
     */
    private <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
