/*
 * Holds a header with a registration timestamp, a dataEntradaSaida kept as a day, the owning
 * Empresa and free-text notes, plus its ItemImplantaSaldo lines. The lines own the foreign key, so
 * each line must point back to this header for the link to be stored. Cascading still carries save
 * and delete from the header to every line in the list. toString shows only the identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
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
@Table(name = "implantacao_saldos")
public class ImplantacaoSaldos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_implantacao_saldos")
    private Long identificador;

    /**
     * TIMESTAMP keeps both date and time, unlike dataEntradaSaida below, which is cut to the
     * calendar day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEntradaSaida;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Inverse side (mappedBy): the foreign key is written from
     * ItemImplantaSaldo.implantacaoSaldos. An item added here without that field set is still
     * saved by the cascade, but it is stored without a link to this header.
     */
    @OneToMany(mappedBy = "implantacaoSaldos", cascade = CascadeType.ALL)
    private List<ItemImplantaSaldo> itemImplantaSaldo;

    /**
     * columnDefinition "text" makes this an unbounded text column instead of the default varchar
     * of length 255.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemImplantaSaldo> getItemImplantaSaldo() {
        return itemImplantaSaldo;
    }

    public void setItemImplantaSaldo(List<ItemImplantaSaldo> itemImplantaSaldo) {
        this.itemImplantaSaldo = itemImplantaSaldo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public String toString() {
        // Formats the identificador through the pattern {0}, so the key rather than any
        // descriptive field is the displayed text.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A header that has not been saved yet is equal only to itself.
        if (!(other instanceof ImplantacaoSaldos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ImplantacaoSaldos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
