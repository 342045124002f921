/*
 * Prints a cheque in one of three ways: as template text sent to a matrix printer, or through a
 * native driver for one of two printer families. The entity overload checks that the account's
 * agency has a print type and picks the agency's text template. It then unpacks the cheque's
 * fields into the flat overload, which switches on the printer type code. The matrix path renders
 * the template from a map of five named values and sends the bytes to the printer. The native
 * paths copy the same values into the equipment library's cheque object, with the amount rounded
 * to two decimals.
 */
package mentor.utilities.cheque;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basenativeequipments.impressorascheque.ImpressoraChequeFactory;

import contato.exception.ContatoOpenToolsException;
import contato.util.ContatoOpenToolsUtilities;

import java.util.Date;
import java.util.HashMap;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class UtilityCheque {

	/**
	 * Fails before any printing if the agency has no print type code; the template and port are
	 * resolved here but only one of them matters for a given printer type.
	 */
	public static void imprimirCheque(Cheque cheque, int tipoCheque, String porta) throws ExceptionService {
		if (cheque.getConta().getAgenciaValor().getTipoImpressaoCheque() == null) {
			throw new ExceptionService("Nenhum tipo de impressão de cheque definida na agência de valores.");
		}
		String modelo = (cheque.getConta().getAgenciaValor().getModeloFolhaSoltaTXT());
		// A tipoCheque of 0 swaps in the continuous-form template; any other value keeps the
		// loose-sheet template read just above.
		if (tipoCheque == 0) {
			modelo = (cheque.getConta().getAgenciaValor().getModeloFormularioContinuoTXT());
		}
		// City comes from the issuing company's address and the bank number from the agency's
		// institution, so all of these linked records must be loaded.
		imprimirCheque(modelo, cheque.getConta().getAgenciaValor().getTipoImpressaoCheque(), cheque.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao(), cheque.getConta().getAgenciaValor().getInstituicaoValor().getNrBanco(), tipoCheque, porta, cheque.getDataEmissao(), cheque.getFavorecido(), cheque.getValor());
	}

	/**
	 * Code 0 goes to the matrix path, which uses texto and not porta; codes 1 and 2 go to the
	 * native drivers, which use porta and not texto; any other code throws.
	 */
	public static void imprimirCheque(String texto, short tipoImpressora, String cidade, String nrBanco, int tipoCheque, String porta, Date dataEmissao, String favorecido, Double valor) throws ExceptionService {

		switch (tipoImpressora) {
		case 0:
			printChequeMatricial(cidade, nrBanco, dataEmissao, favorecido, valor, texto);
			break;
		case 1:
			printChequeBematech(porta, cidade, nrBanco, dataEmissao, favorecido, valor);
			break;
		case 2:
			printChequeElgin(porta, cidade, nrBanco, dataEmissao, favorecido, valor);
			break;
		default:
			throw new ExceptionService("Impressora ainda não suportada.");
		}

	}

	/**
	 * Needs a non-null port before building the driver's cheque object.
	 */
	private static void printChequeBematech(String porta, String cidade, String nrBanco, Date dataEmissao, String favorecido, Double valor) throws ExceptionService {
		if (porta == null) {
			throw new ExceptionService("Porta da impressora de cheque definida na agência de valores.");
		}
		com.touchcomp.basenativeequipments.impressorascheque.Cheque ch = new com.touchcomp.basenativeequipments.impressorascheque.Cheque();
		ch.setCidade(cidade);
		ch.setData(dataEmissao);
		ch.setFavorecido(favorecido);
		ch.setNrBanco(nrBanco);
		// The amount is rounded to two decimals before it reaches the driver; the date is passed
		// as a Date and formatting is left to the driver.
		ch.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
		ImpressoraChequeFactory.getImpreChequeBematech().imprimirCheque(porta, ch);
	}

	/**
	 * Same field mapping as the Bematech path, but the object goes to the Elgin driver from the
	 * same factory.
	 */
	private static void printChequeElgin(String porta, String cidade, String nrBanco, Date dataEmissao, String favorecido, Double valor) throws ExceptionService {
		if (porta == null) {
			throw new ExceptionService("Porta da impressora de cheque definida na agência de valores.");
		}
		com.touchcomp.basenativeequipments.impressorascheque.Cheque ch = new com.touchcomp.basenativeequipments.impressorascheque.Cheque();
		ch.setCidade(cidade);
		ch.setData(dataEmissao);
		ch.setFavorecido(favorecido);
		ch.setNrBanco(nrBanco);
		ch.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
		ImpressoraChequeFactory.getImpreChequeElgin().imprimirCheque(porta, ch);
	}

	/**
	 * The text is turned into bytes with the platform default charset; a print failure is rethrown
	 * as ExceptionService with the original as its cause.
	 */
	private static void printChequeMatricial(String cidade, String nrBanco, Date dataEmissao, String favorecido, Double valor, String modelo) throws ExceptionService {
		try {
			String texto = getTextoMatricial(cidade, nrBanco, dataEmissao, favorecido, valor, modelo);
			ContatoOpenToolsUtilities.printData(texto.getBytes());
		} catch (ContatoOpenToolsException ex) {
			throw new ExceptionService("Erro ao gerar o cheque.", ex);
		}
	}

	/**
	 * Public so the rendered text can be obtained without printing; a null or whitespace-only
	 * template is rejected before anything is rendered.
	 */
	public static String getTextoMatricial(String cidade, String nrBanco, Date dataEmissao, String favorecido, Double valor, String modelo) throws ExceptionService {

		if ((modelo == null) || (modelo.trim().length() == 0)) {
			throw new ExceptionService("Modelo de cheque não informado na agencia de valores.");
		}
		// The keys are the names under which the values reach the template renderer, so renaming
		// one changes what the renderer receives; the date and amount go in unformatted.
		HashMap valores = new HashMap();
		valores.put("cidade", cidade);
		valores.put("nrBanco", nrBanco);
		valores.put("dataEmissao", dataEmissao);
		valores.put("favorecido", favorecido);
		valores.put("valor", valor);

		String texto = CoreUtilityFactory.getUtilityImpChequeAgenciaValores().getTextoCheque(modelo, valores);

		return texto;
	}
}
