/*
 * Imports payroll entries from the first sheet of a binary Excel (.xls) workbook into existing
 * payroll movements. The public entry point asks the user for a file. It then reads rows downward
 * from a given start cell. Each row with a positive value updates the movement of the matching
 * colaborador for the given period opening, by overwriting or adding to an existing event item or
 * by creating a new one. The touched movements are collected in maps, then recalculated and sent
 * to the service together only after the last row has been read.
 */
package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.frame.rh.movimentofolha.exception.MovimentoFolhaNotFound;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class InterligacaoExcelUtilities {

    private Integer op;

    /**
     * The map must carry the keys dataInicial, dataFinal, evento, linha, coluna, abertura,
     * compoeValor and TIPO_EVENTO, which leituraDeDados reads; when the chooser returns no file,
     * nothing is imported.
     */
    public static void criarLancamentos(HashMap h) throws IOException, ExceptionService, ColaboradorNotFoundException, IllegalStateException, MovimentoFolhaNotFound, ExceptionDatabase {
        File file = ContatoFileChooserUtilities.getFileToLoad();
        if (file != null) {
            leituraDeDados(file.getPath(), h);
        }
    }

    private static void leituraDeDados(String file, HashMap h) throws IOException, ExceptionService, ColaboradorNotFoundException, IllegalStateException, MovimentoFolhaNotFound, ExceptionDatabase {
        List itens = new ArrayList();
        boolean lerCelula = true;
        java.util.Date dataInicial = (java.util.Date) h.get("dataInicial");
        java.util.Date dataFinal = (java.util.Date) h.get("dataFinal");
        String codigoEvento = (String) h.get("evento");
        Integer linha = (Integer) h.get("linha");
        Integer coluna = (Integer) h.get("coluna");
        AberturaPeriodo abertura = (AberturaPeriodo) h.get("abertura");
        Integer compoeValor = (Integer) h.get("compoeValor");
        Double valor = 0.0;
        Double referencia = 0.0;
        String tipoEvento = (String) h.get("TIPO_EVENTO");
        HSSFSheet sheet = getCelulaExcel(file);
        // Lê as linhas até encontrar um registro igual a "0"
        do {
            sheet.getRow(linha);
            // Each row holds the registration number as text in the start column, the value two
            // columns to the right and the reference three columns to the right; with coluna 1,
            // for example, these are zero-based columns 1, 3 and 4.
            String nrRegistro = sheet.getRow(linha).getCell(coluna).getStringCellValue();
            valor = sheet.getRow(linha).getCell(coluna + 2).getNumericCellValue();
            referencia = sheet.getRow(linha).getCell(coluna + 3).getNumericCellValue();
            if (valor != null) {
                // Rows whose value is zero or negative are skipped but still advance the cursor,
                // so they do not end the loop.
                if (valor > 0) {
                    itens.add(criarLancamentos(referencia, valor, dataInicial, dataFinal, nrRegistro.toString(), codigoEvento, abertura, tipoEvento, compoeValor));
                }
            }
            linha++;
            System.err.println(nrRegistro);
            // The stop check looks at the row after the one just read, so the row holding "0" is
            // never imported itself.
            String registro = sheet.getRow(linha).getCell(coluna).getStringCellValue();
            if (registro.equals("0")) {
                lerCelula = false;
            }
        } while (lerCelula);
        // Nothing reaches the service until every row is read, so an exception raised for any row
        // means the service call is never made.
        salvarFolhasInterligadas(itens);
    }

    /**
     * Returns a map whose folha key holds the movement to save, with op set to 0 only when a new
     * item had to be created.
     */
    private static HashMap criarLancamentos(Double referencia, Double valor, Date dataInicial, Date dataFinal, String nrRegistro, String codEvento, AberturaPeriodo abertura, String tipoEvento, Integer compoeValor)
            throws ExceptionService, ColaboradorNotFoundException, MovimentoFolhaNotFound {
        HashMap h = new HashMap();
        // The colaborador is found by registration number within the logged company, and the
        // movement by that colaborador together with the period opening.
        Colaborador c = ColaboradorUtilities.findColaboradorNumeroRegistro(nrRegistro, StaticObjects.getLogedEmpresa().getIdentificador());
        MovimentoFolha mov = (MovimentoFolha) ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext.newInstance().setAttribute("colaborador", c).setAttribute("abertura", abertura), "findMovimentofolhaAbertura");
        ItemMovimentoFolha item = null;
        boolean achou = false;
        if (mov == null) {
            throw new MovimentoFolhaNotFound("Movimento Folha Não encontrado para o Colaborador: " + c.toString());
        }
        for (ItemMovimentoFolha itLista : mov.getItensMovimentoFolha()) {
            // codEvento must parse as a Long; the break means only the first item whose event code
            // matches is changed.
            if (itLista.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(new Long(codEvento))) {
                // TIPO_EVENTO "1" treats the sheet value as the item value; any other setting
                // stores it as the reference and calculates the value from it.
                if (tipoEvento.equals("1")) {
                    itLista.setReferencia(referencia);
                    // compoeValor 0 overwrites the item value; otherwise the value is added, so an
                    // existing 150.00 plus a sheet value of 50.00 stores 200.00.
                    if (compoeValor.equals(0)) {
                        itLista.setValor(valor);
                    } else {
                        valor = ContatoFormatUtil.arrredondarNumero(itLista.getValor() + valor, 2);
                        itLista.setValor(valor);
                    }
                    itLista.setInformarValor((short) 1);
                } else {
                    itLista.setReferencia(valor);
                    itLista.setInformarReferencia((short) 1);
                    valor = CalculoEventoUtilities.calcularEvento(mov.getColaborador(), itLista.getEventoColaborador().getTipoCalculoEvento().getEvento(), mov, 0, null, itLista);
                    itLista.setValor(valor);
                }
                achou = true;
                break;
            }
        }
        // With no matching item, the calculation type is looked up by event code and a new
        // EventoColaborador is built for the date range before the new item is attached.
        if (!achou) {
            TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) ServiceFactory.getTipoCalculoService().execute(CoreRequestContext.newInstance().setAttribute("codigo", codEvento), "findTipoCalculoPorCodigo");
            EventoColaborador event = CalculoEventoUtilities.createEventoColaboradorFeriasInterligacaoRecisao(tipoCalculo, c, dataInicial, dataFinal);
            if (tipoEvento.equals("1")) {
                item = createItemMovimentoFolhaValor(mov, event, valor, referencia, 1);
            } else {
                item = createItemMovimentoFolhaReferencia(mov, event, 0.0, valor, 0);
            }
            mov.getItensMovimentoFolha().add(item);
            item.setGeraFeriDecRec((short) 0);
            h.put("op", 0);
        }
        h.put("folha", mov);
        return h;
    }

    /**
     * Builds an item driven by its reference: the reference is kept, informarReferencia is 1 and
     * the stored value comes from CalculoEventoUtilities.calcularEvento.
     */
    public static ItemMovimentoFolha createItemMovimentoFolhaReferencia(MovimentoFolha vo, EventoColaborador e, Double valorItem, Double referencia, Integer infomarValor) throws ExceptionService {
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(vo);
        i.setReferencia(referencia);
        i.setInformarValor((short) 0);
        i.setInformarReferencia((short) 1);
        valorItem = CalculoEventoUtilities.calcularEvento(vo.getColaborador(), e.getTipoCalculoEvento().getEvento(), vo, 0, null, i);
        i.setValor(valorItem);
        i.setEventoColaborador(e);
        return i;
    }

    /**
     * Builds an item driven by its value: value and reference are stored as given and
     * informarValor is 1.
     */
    public static ItemMovimentoFolha createItemMovimentoFolhaValor(MovimentoFolha vo, EventoColaborador e, Double valorItem, Double referencia, Integer infomarValor) {
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(vo);
        i.setValor(valorItem);
        i.setReferencia(referencia);
        i.setInformarValor((short) 1);
        i.setEventoColaborador(e);
        return i;
    }

    /**
     * HSSF reads only the binary .xls format.
     */
    private static HSSFSheet getCelulaExcel(String file) throws FileNotFoundException, IOException {
        FileInputStream myInput = new FileInputStream(file);
        //Criar um objeto POIFSFileSystem parametro
        POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
        //Cria um WorkBook para o excel escolhido
        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
        //Retorna a primeira planilha do excel
        return myWorkBook.getSheetAt(0);
    }

    /**
     * Each movement's events are recalculated first so its totals include the imported items; then
     * the whole list of maps goes to atualizarFolha in one request.
     */
    private static void salvarFolhasInterligadas(List folhas) throws ExceptionService, ExceptionDatabase {
        for (Object obj : folhas) {
            HashMap h = (HashMap) obj;
            MovimentoFolha mov = (MovimentoFolha) h.get("folha");
            CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
        }
        ServiceFactory.getServiceLancamentoExcelFolha().execute(CoreRequestContext.newInstance().setAttribute("folhas", folhas), "atualizarFolha");
    }
}
