/*
 * Reads a fixed-position text file in which each line carries an employee registration number and
 * an amount, at character positions taken from the ExportacaoArquivoConveniosFolha setup. For each
 * line with a nonzero registration, it finds that employee's MovimentoFolha in the given
 * AberturaPeriodo, sets the amount as an event of the configured TipoCalculoEvento, recalculates
 * the movement's events and keeps the movement. Kept movements are saved only after the whole file
 * has been read.
 */
package mentor.service.impl.exportararquivoconvenio;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ExportacaoArquivoConveniosFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceExportacaoArquivoConvenios extends Service{
    
    public static final String EXPORTAR_CONVENIO_FOLHA = "exportarConvenioFolha";
    
    /**
     * Always returns null; an exception from findMovimentoFolha or from parsing a line stops the
     * loop before any movement is saved.
     */
    public AberturaPeriodo exportarConvenioFolha(CoreRequestContext request) throws FileNotFoundException, IOException, ExceptionService, ExceptionDatabase {    
        ExportacaoArquivoConveniosFolha convenio = (ExportacaoArquivoConveniosFolha) request.getAttribute("convenio");
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
        File arquivo = (File)request.getAttribute("arquivo");
        String posInicialColaborador = convenio.getPosInicialColab();
        String posFinalColaborador = convenio.getPosFinalColab();
        String posInicialValor = convenio.getPosInicialValor();
        String posFinalValor = convenio.getPosFinalValor();
        TipoCalculoEvento tp = convenio.getTpEvento();
        FileReader file = new FileReader(arquivo);
        BufferedReader buffer = new BufferedReader(file);
        List movs = new ArrayList();
        try {
        while(buffer.ready()){
            String linha = buffer.readLine();
            // Positions are a zero-based begin and an exclusive end for String.substring; the
            // slice is normalised through Long, so "000123" becomes "123" and an all-zero slice
            // becomes "0", which skips the line.
            String numeroRegistro = getNumeroRegistro(linha.substring(new Integer(posInicialColaborador),new Integer(posFinalColaborador)));
            if(!numeroRegistro.equals("0")){
                // The last two characters of the value field are the cents: for field "0001234",
                // "00012" and "34" give 12.34.
                Double valor = getValorConvenio(linha.substring(new Integer(posInicialValor),new Integer(posFinalValor)-2),linha.substring(new Integer(posFinalValor)-2,new Integer(posFinalValor)));
                MovimentoFolha mov = new UtilExportarArquivoConvenio().findMovimentoFolha(numeroRegistro, abertura);
                // Movements whose status code is 3 are left untouched and are not saved.
                if(!mov.getStatusFolha().getCodigo().equals((short)3)){
                    new UtilExportarArquivoConvenio().inserirEventoConvenio(mov, tp, valor);
                    CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
                    movs.add(mov);
                    System.out.println(numeroRegistro + "-"+ valor.toString());
                }
            }
        }
        } finally {
            buffer.close();
        }
        for (Object object : movs) {
            MovimentoFolha mov = (MovimentoFolha) object;
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
        return null;
    }

    private String getNumeroRegistro(String numeroRegistro) {
        return new Long(numeroRegistro).toString();
    }

    private Double getValorConvenio(String valorInteiro, String valorDecimal) {
        return new Double(valorInteiro+"."+valorDecimal);
    }
}
