/*
 * Maps one manifest row in manifesto_cte. The row links a carrier set, a company and a list of
 * CT-e records through the manifesto_cte_cte_manual table, and holds registration, update and
 * expected-departure times and two freight totals. The mapping annotations sit on the fields, so
 * JPA reads and writes the fields directly. The accessors only store or return what they are
 * given. Equality and hashing depend only on the database-generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "manifesto_cte")
public class ManifestoCte implements Serializable {

    /**
     * IDENTITY leaves this null until the insert runs and the database fills it in.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_manifesto_cte")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * This side owns the link table, so the link rows follow this list when the manifest is saved,
     * one row for each pair of manifest id and CT-e id. No cascade is declared, so each Cte added
     * must already be persisted or the flush fails.
     */
    @ManyToMany
    @JoinTable(name = "manifesto_cte_cte_manual", joinColumns = @JoinColumn(name = "id_manifesto_cte"), inverseJoinColumns = @JoinColumn(name = "id_cte"))
    private List<Cte> cte;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Timestamp dataPrevisaoSaida;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This and valorTotalNotas are stored exactly as set, and nothing here sums them from the CT-e
     * list.
     */
    private Double valorTotalFrete;

    private Double valorTotalNotas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public List<Cte> getCte() {
        return cte;
    }

    public void setCte(List<Cte> cte) {
        this.cte = cte;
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

    public Timestamp getDataPrevisaoSaida() {
        return dataPrevisaoSaida;
    }

    public void setDataPrevisaoSaida(Timestamp dataPrevisaoSaida) {
        this.dataPrevisaoSaida = dataPrevisaoSaida;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getValorTotalFrete() {
        return valorTotalFrete;
    }

    public void setValorTotalFrete(Double valorTotalFrete) {
        this.valorTotalFrete = valorTotalFrete;
    }

    public Double getValorTotalNotas() {
        return valorTotalNotas;
    }

    public void setValorTotalNotas(Double valorTotalNotas) {
        this.valorTotalNotas = valorTotalNotas;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Anything that is not a ManifestoCte, including null, is unequal. Any other object is
        // also unequal while this one has no id. Two unsaved manifests with matching fields
        // differ, and two instances loaded with id 7 are equal.
        if (!(other instanceof ManifestoCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ManifestoCte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built from the id alone. HashCodeBuilder starts at 17 and multiplies by 37,
        // so a null id gives 629 and id 5 gives 634. The hash therefore changes once the insert
        // assigns an id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
