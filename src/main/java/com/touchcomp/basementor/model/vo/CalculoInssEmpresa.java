/*
 * Persists a calculo_inss_empresa row for one Empresa and one period date, with a Double
 * percDesoneracao value, a link to an ArquivamentoDoc and a many-to-many list of
 * CalculoInssAberturaPeriodo entries. The list lives in the calculo_inss_empresa_aberturas_periodo
 * join table, whose two columns hold the identifiers of both sides, so each entry must be
 * persisted before it is linked. Text form, equality and hashing all rest on the generated
 * identifier alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "calculo_inss_empresa")
public class CalculoInssEmpresa implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_calculo_inss_empresa")
    private Long identificador;

    /**
     * DATE precision: only the day of the period is stored, so any time of day set here is lost on
     * reload.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Double percDesoneracao;

    /**
     * Owning side with no cascade: linking an unsaved CalculoInssAberturaPeriodo makes the flush
     * fail, and removing entries from this list deletes join rows only, not the entries
     * themselves.
     */
    @ManyToMany
    @JoinTable(name = "calculo_inss_empresa_aberturas_periodo", joinColumns = @JoinColumn(name = "id_calculo_inss_empresa"), inverseJoinColumns = @JoinColumn(name = "id_calculo_inss_abertura_periodo"))
    private List<CalculoInssAberturaPeriodo> aberturasPeriodo;

    @ManyToOne
    @JoinColumn(name = "id_arquivamento_doc")
    private ArquivamentoDoc arquivamentoDoc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CalculoInssAberturaPeriodo> getAberturasPeriodo() {
        return aberturasPeriodo;
    }

    public void setAberturasPeriodo(List<CalculoInssAberturaPeriodo> aberturasPeriodo) {
        this.aberturasPeriodo = aberturasPeriodo;
    }

    public ArquivamentoDoc getArquivamentoDoc() {
        return arquivamentoDoc;
    }

    public void setArquivamentoDoc(ArquivamentoDoc arquivamentoDoc) {
        this.arquivamentoDoc = arquivamentoDoc;
    }

    public Double getPercDesoneracao() {
        return percDesoneracao;
    }

    public void setPercDesoneracao(Double percDesoneracao) {
        this.percDesoneracao = percDesoneracao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    @Override
    public String toString() {
        // Prints the identifier rather than the period or company, so instances are
        // distinguishable in text only after insert.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two distinct unsaved instances are never equal, even for the same company and period.
        if (!(other instanceof CalculoInssEmpresa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CalculoInssEmpresa) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash follows the identifier and changes when the row is first inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
