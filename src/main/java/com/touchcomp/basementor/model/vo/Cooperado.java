/*
 * Maps a cooperado row that ties a Cliente to a codigoCooperado and a TipoCooperado. It also holds
 * three aliquota/tipo pairs (Inss, RAT, Senar), further Short codes, and a list of
 * LogStatusCooperado entries. The log list is owned from this side through the id_cooperado column
 * in the log table, and saves and deletes cascade to it. The text form is that of the linked
 * Cliente, while equality and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "cooperado")
public class Cooperado implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cooperado")
    private Long identificador;

    /**
     * Each aliquota field is a nullable Double stored as given. No method here combines it with
     * the tipo field of the same suffix or applies it to an amount.
     */
    private Double aliquotaInss;

    private Double aliquotaRAT;

    private Double aliquotaSenar;

    @ManyToOne
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    /**
     * Kept as a String, so leading zeros survive. This mapping declares no uniqueness for the
     * code.
     */
    private String codigoCooperado;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * This is a unidirectional one-to-many: the id_cooperado column lives in the log table and is
     * written from this list, so log entries need no reference back. The list is null until it is
     * set or loaded.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_cooperado")
    private List<LogStatusCooperado> logStatusCooperado;

    /**
     * A Short holds values only up to 32767. This class gives the number no meaning of its own.
     */
    private Short numeroMatrizesCooperado;

    @ManyToOne
    @JoinColumn(name = "id_tipo_cooperado")
    private TipoCooperado tipoCooperado;

    /**
     * The tipo codes have no range or enum check in this class, so any Short value is stored as
     * set.
     */
    private Short tipoInss;

    private Short tipoRAT;

    private Short tipoSenar;

    private Short tipoTaxaSanidadeAnimal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getAliquotaRAT() {
        return aliquotaRAT;
    }

    public void setAliquotaRAT(Double aliquotaRAT) {
        this.aliquotaRAT = aliquotaRAT;
    }

    public Double getAliquotaSenar() {
        return aliquotaSenar;
    }

    public void setAliquotaSenar(Double aliquotaSenar) {
        this.aliquotaSenar = aliquotaSenar;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public String getCodigoCooperado() {
        return codigoCooperado;
    }

    public void setCodigoCooperado(String codigoCooperado) {
        this.codigoCooperado = codigoCooperado;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public List<LogStatusCooperado> getLogStatusCooperado() {
        return logStatusCooperado;
    }

    public void setLogStatusCooperado(List<LogStatusCooperado> logStatusCooperado) {
        this.logStatusCooperado = logStatusCooperado;
    }

    public Short getNumeroMatrizesCooperado() {
        return numeroMatrizesCooperado;
    }

    public void setNumeroMatrizesCooperado(Short numeroMatrizesCooperado) {
        this.numeroMatrizesCooperado = numeroMatrizesCooperado;
    }

    public TipoCooperado getTipoCooperado() {
        return tipoCooperado;
    }

    public void setTipoCooperado(TipoCooperado tipoCooperado) {
        this.tipoCooperado = tipoCooperado;
    }

    public Short getTipoInss() {
        return tipoInss;
    }

    public void setTipoInss(Short tipoInss) {
        this.tipoInss = tipoInss;
    }

    public Short getTipoRAT() {
        return tipoRAT;
    }

    public void setTipoRAT(Short tipoRAT) {
        this.tipoRAT = tipoRAT;
    }

    public Short getTipoSenar() {
        return tipoSenar;
    }

    public void setTipoSenar(Short tipoSenar) {
        this.tipoSenar = tipoSenar;
    }

    public Short getTipoTaxaSanidadeAnimal() {
        return tipoTaxaSanidadeAnimal;
    }

    public void setTipoTaxaSanidadeAnimal(Short tipoTaxaSanidadeAnimal) {
        this.tipoTaxaSanidadeAnimal = tipoTaxaSanidadeAnimal;
    }

    @Override
    public String toString() {
        // Passes the Cliente to the helper's {0} pattern, so the text follows the client rather
        // than the key. A Cooperado with no client passes null.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getCliente()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two unsaved cooperados never compare equal, even if they share the same Cliente and
        // code.
        if (!(other instanceof Cooperado) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Cooperado) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
