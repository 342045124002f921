/*
 * Maps one row of bordero_titulos: a dated record with a company, two CarteiraCobranca links and a
 * cascaded list of ItemBorderoCobranca children. Besides its identity key, the row carries
 * id_bordero_cobranca, a column the database fills itself, so JPA reads it but never inserts or
 * updates it. The item list is the inverse side, and each item holds the foreign key through its
 * own field. Equality and hashing rest only on the generated id.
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
@Table(name = "bordero_titulos")
public class BorderoTitulos implements Serializable {

    /**
     * Assigned by the identity column on insert; the mirrored id_bordero_cobranca column is
     * computed by the database, not copied from this field by JPA.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_bordero_titulos")
    private Long identificador;

    // The bordereau's id under the name its items' column takes (item_bordero_cobranca.id_bordero_cobranca), which the
    // program's SQL joins on; the database keeps it equal to the id.
    @Column(name = "id_bordero_cobranca", insertable = false, updatable = false, columnDefinition = "bigint generated always as (id_bordero_titulos) stored")
    private Long idBorderoCobranca;

    @ManyToOne
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @ManyToOne
    @JoinColumn(name = "id_carteira_origem")
    private CarteiraCobranca carteiraOrigem;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    private Date dataBordero;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * mappedBy names the back-reference on ItemBorderoCobranca, which is called borderoCobranca
     * rather than after this class; code setting an item's parent must use that field, or the
     * foreign key stays empty even though the item sits in this list.
     */
    @OneToMany(mappedBy = "borderoCobranca", cascade = CascadeType.ALL)
    private List<ItemBorderoCobranca> itemBorderoCobranca;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public CarteiraCobranca getCarteiraOrigem() {
        return carteiraOrigem;
    }

    public void setCarteiraOrigem(CarteiraCobranca carteiraOrigem) {
        this.carteiraOrigem = carteiraOrigem;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataBordero() {
        return dataBordero;
    }

    public void setDataBordero(Date dataBordero) {
        this.dataBordero = dataBordero;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemBorderoCobranca> getItemBorderoCobranca() {
        return itemBorderoCobranca;
    }

    /**
     * Replacing the list swaps the collection that cascade walks at flush; items dropped from it
     * are not deleted by this mapping, since orphanRemoval is not set.
     */
    public void setItemBorderoCobranca(List<ItemBorderoCobranca> itemBorderoCobranca) {
        this.itemBorderoCobranca = itemBorderoCobranca;
    }

    @Override
    public String toString() {
        // Passes only the id as the one argument for the "{0}" pattern, so no other field shows up
        // in the text.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only saved rows can be equal: a null own id gives false except against the same
        // reference, and a null id on the other side also fails in EqualsBuilder.
        if (!(other instanceof BorderoTitulos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BorderoTitulos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the id alone to match equals; every unsaved instance shares one hash, and the
        // value changes once the insert assigns the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
